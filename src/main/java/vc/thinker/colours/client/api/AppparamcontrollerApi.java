/*
 * Retrofit service declaring GET calls under api/param for startup images, share settings, copy
 * text and system parameters. Each call returns an RxJava Observable of its parsed bean, and each
 * Query argument becomes a URL query parameter.
 */
package vc.thinker.colours.client.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.welravel.bikehero.main.bean.AdvImages;
import com.welravel.bikehero.main.bean.ShareSetBean;
import com.welravel.bikehero.main.bean.SystemParams;
import com.welravel.bikehero.main.member.SystemDesBean;

import rx.Observable;

/**
 * getCardDes sends its String argument under the code key.
 */
public interface AppparamcontrollerApi {

  /**
   * 查询启动页图片
   */
  @GET("api/param/start_page_img")
  Observable<AdvImages> queryInitImgUsingGET(@Query("mobile") String mobile);
  /**
   * app_query_share
   * app_query_share
   */
  @GET("api/param/app_query_share")
  Observable<ShareSetBean> queryAppShareUsingGET();

  /**
   * 查询分享卡语
   * 查询分享卡语
   */
  @GET("api/param/query_sys_copy_write")
  Observable<SystemDesBean> getCardDes(@Query("code") String open_pod);

  /**
   * 查询系统参数设置
   * 查询系统参数设置
   */
  @GET("api/param/query_sys_set")
  Observable<SystemParams> querySysSetUsingGET();
}
