package vc.thinker.colours.client.api;

import c.a.f;
import c.a.r;

import com.welravel.bikehero.main.bean.AdvImages;
import com.welravel.bikehero.main.bean.ShareSetBean;
import com.welravel.bikehero.main.bean.SystemParams;
import com.welravel.bikehero.main.member.SystemDesBean;

import rx.Observable;

/**
 * Methods take no callback; each returns an Observable of the response bean.
 */
public interface AppparamcontrollerApi {

  /**
   * 查询启动页图片
   */
  @f(a = "api/param/start_page_img")
  Observable<AdvImages> queryInitImgUsingGET(@r(a="mobile") String mobile);
  /**
   * app_query_share
   * app_query_share
   */
  @f(a = "api/param/app_query_share")
  Observable<ShareSetBean> queryAppShareUsingGET();

  /**
   * 查询分享卡语
   * 查询分享卡语
   */
  @f(a = "api/param/query_sys_copy_write")
  Observable<SystemDesBean> getCardDes(@r(a="code") String open_pod);

  /**
   * 查询系统参数设置
   * 查询系统参数设置
   */
  @f(a = "api/param/query_sys_set")
  Observable<SystemParams> querySysSetUsingGET();
}
