package vc.thinker.colours.client.api;

import c.a.f;
import c.a.r;

import com.welravel.bikehero.main.bean.MessageHomeBaseBean;
import com.welravel.bikehero.main.messagecenter.bean.MessageListBean;
import com.welravel.bikehero.main.messagecenter.bean.NewMessageBean;
import com.welravel.bikehero.main.messagecenter.bean.SwitchBean;
import com.welravel.bikehero.main.updata.UpdataMessageBean;

import rx.Observable;

public interface MessagecontrollerApi {



  /**
   * Platform and version are sent as Strings under their own keys.
   */
  @f(a = "api/param/query_version")
  Observable<UpdataMessageBean> getUpdataMessage(@r(a = "platform") String platform, @r(a = "version") String version);

  /**
   * Here userType is an int, while getMessageList sends the same key as a String.
   */
  @f(a = "api/new/message/home_message")
  Observable<MessageHomeBaseBean> findNewHomeMessageUsingGET(@r(a = "userType") int userType);


  @f(a = "api/new/message/sys_isExistUnreadNews")
  Observable<NewMessageBean> hasNewMessage();

  /**
   * The switch type is passed as a String under "switchType".
   */
  @f(a = "api/new/message/sys_dailySwitch")
  Observable<SwitchBean> setSwitch(@r(a = "switchType") String switchType);

  /**
   * Paged by pageNo; userType is a String here.
   */
  @f(a = "api/new/message/sys_list")
  Observable<MessageListBean> getMessageList(@r(a = "userType") String userType,@r(a = "pageNo") int pageNo);




}
