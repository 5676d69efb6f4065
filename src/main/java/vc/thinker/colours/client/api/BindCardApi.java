/*
 * Retrofit service that posts company card binding and renaming requests, sending every value as a
 * URL query parameter rather than a body.
 */
package vc.thinker.colours.client.api;

import retrofit2.http.POST;
import retrofit2.http.Query;

import com.welravel.bikehero.main.bindcard.BindCardBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;

import rx.Observable;

public interface BindCardApi {

  @POST("api/companyCard/bindCompanyCard")
  Observable<BindCardBean> bindCard(@Query("macAddress") String macAddress,
                                    @Query("macPwd") String macPwd,
                                    @Query("macSecretKey") String macSecretKey,
                                    @Query("cardName") String cardName);

  /**
   * The long argument goes out as cardId and the String as cardName; the Query keys, not the Java
   * names, decide this.
   */
  @POST("api/companyCard/updateCardName")
  Observable<CommonResutlBean> changeCardName(@Query("cardId") long macAddress,
                                              @Query("cardName") String macPwd);
}
