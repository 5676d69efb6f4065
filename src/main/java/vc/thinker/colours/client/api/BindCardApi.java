package vc.thinker.colours.client.api;

import c.a.m;
import c.a.r;

import com.welravel.bikehero.main.bindcard.BindCardBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;

import rx.Observable;

public interface BindCardApi {

  /**
   * All four card values are sent as separate String parameters.
   */
  @m(a = "api/companyCard/bindCompanyCard")
  Observable<BindCardBean> bindCard(@r(a = "macAddress") String macAddress,
                                    @r(a = "macPwd") String macPwd,
                                    @r(a = "macSecretKey") String macSecretKey,
                                    @r(a = "cardName") String cardName);

  /**
   * The first argument is sent as cardId and the second as cardName, whatever their local names
   * say.
   */
  @m(a = "api/companyCard/updateCardName")
  Observable<CommonResutlBean> changeCardName(@r(a = "cardId") long macAddress,
                                              @r(a = "cardName") String macPwd);
}
