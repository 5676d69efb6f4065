/*
 * Retrofit service for wallet balance, recharge amount options, paged recharge and balance logs,
 * balance payment and recharge status updates. Each call returns an Observable of its bean.
 */
package vc.thinker.colours.client.api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.welravel.bikehero.main.bean.BalancePayResultBean;
import com.welravel.bikehero.main.newwallet.BalanceBean;
import com.welravel.bikehero.main.newwallet.DetailBean;
import com.welravel.bikehero.main.recharge.bean.BalanceResultBean;
import com.welravel.bikehero.main.recharge.bean.PayBean;
import com.welravel.bikehero.pay.bean.PayAmountTypeBean;

import rx.Observable;

public interface MoneycontrollerApi {
  /**
   * payAmountId is a boxed Long, so null omits it; payAmount is a primitive double and is always
   * sent.
   */
  @POST("api/money/paymet_balance")
  Observable<PayBean> paymetBalanceUsingPOST(@Query("payAmountId") Long payAmountId, @Query("payAmount") double payAmount, @Query("paymentMark") String paymentMark);

  /**
   * Returns the same PayAmountTypeBean as getNewRechartType, from a different path.
   */
  @GET("api/money/pay_amount_list")
  Observable<PayAmountTypeBean> findPayAmountListUsingGET();
  /**
   * 余额查询
   * 余额查询
   */
  @GET("api/money/user_balance")
  Observable<BalanceResultBean> getMyBalanceUsingGET();

  @GET("api/money/user_money_recharge_list")
  Observable<DetailBean> getRechargeList(@Query("pageNo") int pageNo);
  @GET("api/money/money_balance_log")
  Observable<BalanceBean> getBalanceList(@Query("pageNo") int pageNo);

  /**
   * 查询充值金额
   */
  @GET("api/money/pay_money_list")
  Observable<PayAmountTypeBean> getNewRechartType();

  /**
   * Posts only the sn query parameter, and the result arrives as a BalancePayResultBean.
   */
  @POST("api/money/updateRechargeStatus")
  Observable<BalancePayResultBean> updateRechargeStatusPOST(@Query("sn") String sn);

}
