package vc.thinker.colours.client.api;

import c.a.f;
import c.a.m;
import c.a.r;

import com.welravel.bikehero.main.bean.BalancePayResultBean;
import com.welravel.bikehero.main.newwallet.BalanceBean;
import com.welravel.bikehero.main.newwallet.DetailBean;
import com.welravel.bikehero.main.recharge.bean.BalanceResultBean;
import com.welravel.bikehero.main.recharge.bean.PayBean;
import com.welravel.bikehero.pay.bean.PayAmountTypeBean;

import rx.Observable;

public interface MoneycontrollerApi {
  /**
   * The amount is a double, so decimal values such as 0.1 are not exact in binary. payAmountId is
   * boxed and may be null.
   */
  @m(a = "api/money/paymet_balance")
  Observable<PayBean> paymetBalanceUsingPOST(@r(a = "payAmountId") Long payAmountId, @r(a = "payAmount") double payAmount, @r(a = "paymentMark") String paymentMark);

  /**
   * Returns the same bean type as getNewRechartType, which uses a separate path.
   */
  @f(a = "api/money/pay_amount_list")
  Observable<PayAmountTypeBean> findPayAmountListUsingGET();
  /**
   * 余额查询
   * 余额查询
   */
  @f(a = "api/money/user_balance")
  Observable<BalanceResultBean> getMyBalanceUsingGET();

  /**
   * Both lists are paged by an int pageNo that cannot be null.
   */
  @f(a = "api/money/user_money_recharge_list")
  Observable<DetailBean> getRechargeList(@r(a = "pageNo") int pageNo);
  @f(a = "api/money/money_balance_log")
  Observable<BalanceBean> getBalanceList(@r(a = "pageNo") int pageNo);

  /**
   * 查询充值金额
   */
  @f(a = "api/money/pay_money_list")
  Observable<PayAmountTypeBean> getNewRechartType();

  /**
   * Identifies the recharge only by its sn string.
   */
  @m(a = "api/money/updateRechargeStatus")
  Observable<BalancePayResultBean> updateRechargeStatusPOST(@r(a = "sn") String sn);

}
