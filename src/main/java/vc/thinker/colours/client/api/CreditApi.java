/*
 * Retrofit service for member credit, ride rankings and likes, points history, profile data and
 * region lookups, each returning an Observable of its response bean. Write calls use POST but
 * still pass their values as query parameters. Paged lists take a pageNo argument.
 */
package vc.thinker.colours.client.api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.welravel.bikehero.main.compare.bean.HeartListBean;
import com.welravel.bikehero.main.mycredit.bean.ClickHeartBean;
import com.welravel.bikehero.main.mycredit.bean.CreditBean;
import com.welravel.bikehero.main.mycredit.bean.IdentificationBean;
import com.welravel.bikehero.main.mycredit.bean.IntegralHistroyBean;
import com.welravel.bikehero.main.mycredit.bean.JobBean;
import com.welravel.bikehero.main.mycredit.bean.RankBean;
import com.welravel.bikehero.main.mycredit.bean.SingleAreaBO;
import com.welravel.bikehero.main.mycredit.bean.SingleCityBO;
import com.welravel.bikehero.main.mycredit.bean.SingleVipBO;

import java.util.List;

import rx.Observable;

public interface CreditApi {

  /**
   * Retrofit repeats the rideId key once per list element, so several rides can be praised in one
   * request.
   */
  @POST("api/ativity/ride_praise")
  Observable<ClickHeartBean> clickHeart(@Query("rideId") List<Long> rideId);

  @GET("api/ativity/ride_like")
  Observable<HeartListBean> getHeartList();

  /**
   * 获取历战成就榜
   */
  @GET("api/ativity/ride_list")
  Observable<RankBean> getRankList();

  /**
   * 获取信用分数
   */
  @GET("api/member/query_member_credit")
  Observable<CreditBean> getCreditData();

  @GET("api/member/query_credits_exchange")
  Observable<IntegralHistroyBean> getListData(@Query("pageNo") int pageNo);

  /**
   * The boxed Integer and Long arguments may be null, and Retrofit leaves out a null query
   * parameter, so unset fields are simply absent from the request.
   */
  @POST("api/member/save_userbaseInfo")
  Observable<SingleAreaBO> savaUserVillage(@Query("groupCode") String groupCode,
                                           @Query("name") String name,
                                           @Query("sex") Integer sex,
                                           @Query("idCard") String idCard,
                                           @Query("relationId") Long relationId,
                                           @Query("professionId") Long professionId,
                                           @Query("regionId") Long regionId);

  /**
   * The parentId argument is sent under the regionId key; type passes through unchanged.
   */
  @GET("api/region/child_region")
  Observable<SingleAreaBO> getAreaMessage(@Query("regionId") Long parentId,
                                          @Query("type") Integer type);


  /**
   * Returns the same SingleAreaBO as getAreaMessage and savaUserVillage, so search results and
   * child lookups are parsed into one shape.
   */
  @GET("api/region/regionByregionName")
  Observable<SingleAreaBO> serchCity(@Query("regionName") String regionName,
                                     @Query("regionId") Long parentId,
                                     @Query("regionType") String regionType,
                                     @Query("type") Integer type);

  @GET("api/member/getPrivilegeMsgs")
  Observable<SingleVipBO> getPrivilegeMessage();

  /**
   * type is a boxed Integer; passing null drops the parameter entirely.
   */
  @GET("api/region/app_region_list")
  Observable<SingleCityBO> getCityMessage(@Query("type") Integer type);

  /**
   * 获取用户身份
   */
  @GET("api/member/query_user_identity")
  Observable<IdentificationBean> getIdentificationData();

  @GET("api/member/profession_list")
  Observable<JobBean> getJobData();





}
