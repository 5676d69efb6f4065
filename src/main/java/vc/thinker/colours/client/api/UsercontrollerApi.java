/*
 * Declares the single sign-out call; it sends no parameters, so the request's token must identify
 * the member.
 */
package vc.thinker.colours.client.api;

import com.welravel.bikehero.main.set.bean.CommonResutlBean;

import retrofit2.http.GET;
import rx.Observable;

public interface UsercontrollerApi {
  /**
   * 退出登录: 服务器作废当前 access token
   */
  @GET("api/user/logout")
  Observable<CommonResutlBean> logoutUsingGET();
}
