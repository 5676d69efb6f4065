/*
 * Retrofit service for update checks, home and system message lists, unread-message status and a
 * daily switch setting. All of its calls are GET requests that return Observables of their beans.
 */
package vc.thinker.colours.client.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.welravel.bikehero.main.bean.MessageHomeBaseBean;
import com.welravel.bikehero.main.messagecenter.bean.MessageListBean;
import com.welravel.bikehero.main.messagecenter.bean.NewMessageBean;
import com.welravel.bikehero.main.messagecenter.bean.SwitchBean;
import com.welravel.bikehero.main.updata.UpdataMessageBean;

import rx.Observable;

public interface MessagecontrollerApi {



  @GET("api/param/query_version")
  Observable<UpdataMessageBean> getUpdataMessage(@Query("platform") String platform, @Query("version") String version);

  @GET("api/new/message/home_message")
  Observable<MessageHomeBaseBean> findNewHomeMessageUsingGET(@Query("userType") int userType);


  @GET("api/new/message/sys_isExistUnreadNews")
  Observable<NewMessageBean> hasNewMessage();

  /**
   * Changes a setting through a GET request, passing switchType as a query parameter.
   */
  @GET("api/new/message/sys_dailySwitch")
  Observable<SwitchBean> setSwitch(@Query("switchType") String switchType);

  /**
   * userType is a String here but an int in findNewHomeMessageUsingGET; both end up as query text.
   */
  @GET("api/new/message/sys_list")
  Observable<MessageListBean> getMessageList(@Query("userType") String userType,@Query("pageNo") int pageNo);




}
