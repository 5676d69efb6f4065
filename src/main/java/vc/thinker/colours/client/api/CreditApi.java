package vc.thinker.colours.client.api;

import c.a.f;
import c.a.m;
import c.a.r;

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

/**
 * Boxed parameters let callers pass null; the int pageNo cannot be null.
 */
public interface CreditApi {

  /**
   * Takes a list of ids under the single key "rideId", so several rides go in one call.
   */
  @m(a = "api/ativity/ride_praise")
  Observable<ClickHeartBean> clickHeart(@r(a = "rideId") List<Long> rideId);

  @f(a = "api/ativity/ride_like")
  Observable<HeartListBean> getHeartList();

  /**
   * 获取历战成就榜
   */
  @f(a = "api/ativity/ride_list")
  Observable<RankBean> getRankList();

  /**
   * 获取信用分数
   */
  @f(a = "api/member/query_member_credit")
  Observable<CreditBean> getCreditData();

  /**
   * Paged by pageNo; each page needs its own call.
   */
  @f(a = "api/member/query_credits_exchange")
  Observable<IntegralHistroyBean> getListData(@r(a = "pageNo") int pageNo);

  /**
   * Saving profile data returns SingleAreaBO, the same bean type as the region lookups below.
   */
  @m(a = "api/member/save_userbaseInfo")
  Observable<SingleAreaBO> savaUserVillage(@r(a = "groupCode") String groupCode,
                                           @r(a = "name") String name,
                                           @r(a = "sex") Integer sex,
                                           @r(a = "idCard") String idCard,
                                           @r(a = "relationId") Long relationId,
                                           @r(a = "professionId") Long professionId,
                                           @r(a = "regionId") Long regionId);

  /**
   * The argument named parentId is sent under the key "regionId".
   */
  @f(a = "api/region/child_region")
  Observable<SingleAreaBO> getAreaMessage(@r(a = "regionId") Long parentId,
                                          @r(a = "type") Integer type);


  /**
   * Here too parentId goes out as "regionId". The String regionType is sent beside the Integer
   * type; both are separate keys.
   */
  @f(a = "api/region/regionByregionName")
  Observable<SingleAreaBO> serchCity(@r(a = "regionName") String regionName,
                                     @r(a = "regionId") Long parentId,
                                     @r(a = "regionType") String regionType,
                                     @r(a = "type") Integer type);

  @f(a = "api/member/getPrivilegeMsgs")
  Observable<SingleVipBO> getPrivilegeMessage();

  /**
   * The integer type is sent as "type", the same key used by getAreaMessage and serchCity.
   */
  @f(a = "api/region/app_region_list")
  Observable<SingleCityBO> getCityMessage(@r(a = "type") Integer type);

  /**
   * 获取用户身份
   */
  @f(a = "api/member/query_user_identity")
  Observable<IdentificationBean> getIdentificationData();

  /**
   * Takes no parameters; the response type is JobBean.
   */
  @f(a = "api/member/profession_list")
  Observable<JobBean> getJobData();





}
