/*
 * Exercises the wallet: balance, account records, deposit payment and refund, recharge and VIP
 * purchase, each test driving the app from the personal centre with a fresh BackendServer session.
 * The payment tests rely on WeChat not being installed. Each order is still requested from the
 * server, and the app then shows a toast. A paid result is taken only from the server's order
 * query after a PaySuccees event arrives on EventBus. tearDown clears sticky events so that a
 * payment callback posted in one test cannot reach screens in the next.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evdetra.bike.activity.CentreActivity;
import com.evdetra.bike.activity.DepositActivity;
import com.evdetra.bike.activity.ProtocolActivity;
import com.evdetra.bike.activity.RechargeActivity;
import com.evdetra.bike.activity.VipActivity;
import com.evdetra.bike.activity.VipBecomeActivity;
import com.evdetra.bike.activity.WalletActivity;
import com.evdetra.bike.activity.WalletDetailActivity;
import com.evdetra.bike.entity.PaySuccees;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.EvdetraRoutes;

/** The other version's wallet: balance, records, deposit and its refund, recharge, VIP. */
@RunWith(RobolectricTestRunner.class)
public class EvdetraWalletTest {
    /**
     * A fresh session per test, so balances, deposits and VIP state start empty.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = EvdetraAccountTest.newSession();
    }

    @After
    public void tearDown() {
        // EventBus keeps sticky events and hands them to every later subscriber, so a PaySuccees
        // left behind would look like a new payment callback in the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Opens the wallet from the centre's wallet row; the 1500 run lets the balance and deposit
     * state load before callers read them.
     */
    private WalletActivity wallet(CentreActivity centre) throws Exception {
        centre.findViewById(R.id.rl_wallet).performClick();
        WalletActivity wallet = (WalletActivity) AppDriver.next();
        AppDriver.run(1500);
        return wallet;
    }

    /**
     * Casts without checking, so id must name a TextView on screen.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletShowsTheBalanceAndItsRecords() throws Exception {
        EvdetraAccountTest.signIn(server, "13900000021", null);
        // Keeps the centre's start intent from sign-in, so the centre can be started after the
        // ride, once the balance has changed.
        Intent opened = AppDriver.opened(CentreActivity.class);
        // Worked numbers: 12.50 before the ride, one ride recorded as 2.00, so the wallet should
        // show 12.50 − 2.00 = 10.50.
        server.setBalance("13900000021", 12.5);
        AppDriver.unlockByCode("10000003");
        server.lockBike("10000003");
        CentreActivity centre = AppDriver.start(CentreActivity.class, opened);

        WalletActivity wallet = wallet(centre);
        assertEquals("10.50", text(wallet, R.id.tv_money));
        // With no deposit held, the deposit row offers to pay one.
        assertEquals("充押金", text(wallet, R.id.tv_deposit));

        wallet.findViewById(R.id.tv_detail).performClick();
        WalletDetailActivity detail = (WalletDetailActivity) AppDriver.next();
        AppDriver.run(1500);
        // The record list asks for page 1 first.
        assertEquals("1", server.find("sharingbike/v1.0/wallet/account/record").param("pageNo"));
        // The message argument prints every text on the screen if the record is missing.
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).contains("消费成功"));
        assertTrue(AppDriver.texts(detail).contains("2.00"));
    }

    @Test
    public void aNewMemberHasNoRecordsAndTheListIsNotLeftCovered() throws Exception {
        CentreActivity centre = EvdetraProfileTest.centre(server, "13900000024");
        WalletActivity wallet = wallet(centre);
        wallet.findViewById(R.id.tv_detail).performClick();
        WalletDetailActivity detail = (WalletDetailActivity) AppDriver.next();
        AppDriver.run(1500);
        // An empty first page ends in the no-more-records toast.
        assertEquals("没有更多记录了", ShadowToast.getTextOfLatestToast());
        // The loading cover must be gone even though nothing was listed.
        assertEquals(View.GONE, detail.findViewById(R.id.rela_loading).getVisibility());
    }

    @Test
    public void theDepositIsPaidOnlyWhenThePaymentServiceSaysSoAndIsRefunded() throws Exception {
        CentreActivity centre = EvdetraProfileTest.centre(server, "13900000022");
        WalletActivity wallet = wallet(centre);
        wallet.findViewById(R.id.tv_deposit).performClick();
        DepositActivity deposit = (DepositActivity) AppDriver.next();
        AppDriver.run(1000);
        // The 99 shown here is sent as fee 9900, in hundredths of the unit (99 × 100), checked
        // below.
        assertEquals("99元", text(deposit, R.id.tv_deposit_sum));

        deposit.findViewById(R.id.deposit_protocol).performClick();
        ProtocolActivity protocol = (ProtocolActivity) AppDriver.next();
        WebView page = (WebView) protocol.findViewById(R.id.webview_protocol);
        // The deposit terms page loads from the server base plus a fixed path.
        assertEquals(server.baseUrl() + "sharingbike/v1.0/customer_service/static/bailey/deposit.html",
                Shadows.shadowOf(page).getLastLoadedUrl());

        deposit.findViewById(R.id.iv_wx).performClick();
        // WeChat is chosen as the method before paying, so the cash order carries the WeChat fee.
        deposit.findViewById(R.id.tv_deposit_pay).performClick();
        AppDriver.run(1000);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The regex keeps only the digits of the quoted fee field; with no such field replaceAll
        // leaves the body unchanged and the comparison fails.
        assertEquals("9900", server.find("sharingbike/v1.0/wallet/deposit/cash").body.replaceAll(".*\"fee\":\"(\\d+)\".*", "$1"));

        // WeChat's callback alone pays nothing: the payment service still says unpaid.
        EventBus.getDefault().postSticky(new PaySuccees("succees"));
        // The callback makes the app query the order; the server still reports it unpaid, so the
        // wallet is not reopened.
        AppDriver.run(1000);
        assertNotNull(server.find("payment/v1.0/weixin/orderquery"));
        assertEquals(null, AppDriver.opened(WalletActivity.class));

        // Marks the last order paid on the server, so the next order query confirms it and the
        // same callback now succeeds.
        EvdetraRoutes.payOrder(server, EvdetraRoutes.lastOrder(server));
        EventBus.getDefault().postSticky(new PaySuccees("succees"));
        AppDriver.run(1000);
        assertEquals("押金支付成功", ShadowToast.getTextOfLatestToast());
        Intent back = AppDriver.opened(WalletActivity.class);
        assertNotNull(back);

        // Robolectric only records started intents, so the wallet is started from the recorded
        // one.
        WalletActivity paid = AppDriver.start(WalletActivity.class, back);
        AppDriver.run(1500);
        assertEquals("退押金", text(paid, R.id.tv_deposit));
        paid.findViewById(R.id.tv_deposit).performClick();
        // Refunding needs the confirmation dialog's affirm button.
        AppDriver.dialogShowing("确定退还押金吗？").findViewById(R.id.btn_dialog_affirm).performClick();
        AppDriver.run(1000);
        assertEquals("押金已退还", ShadowToast.getTextOfLatestToast());
        // After the refund the row goes back to offering a deposit.
        assertEquals("充押金", text(paid, R.id.tv_deposit));
    }

    @Test
    public void aRechargeAndAMembershipStayUnpaid() throws Exception {
        CentreActivity centre = EvdetraProfileTest.centre(server, "13900000023");
        WalletActivity wallet = wallet(centre);
        wallet.findViewById(R.id.tv_recharge).performClick();
        RechargeActivity recharge = (RechargeActivity) AppDriver.next();
        // The 20 option is sent as fee 2000 (20 × 100).
        recharge.findViewById(R.id.tv_twenty).performClick();
        recharge.findViewById(R.id.iv_choose_wx).performClick();
        recharge.findViewById(R.id.tv_recharge_pay).performClick();
        AppDriver.run(1000);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(server.find("sharingbike/v1.0/wallet/recharge").body.contains("\"fee\":\"2000\""));

        // Started directly, not through the wallet, to reach the membership purchase.
        VipBecomeActivity become = AppDriver.start(VipBecomeActivity.class);
        AppDriver.run(1000);
        become.findViewById(R.id.become_vip_is).performClick();
        become.findViewById(R.id.become_vip_next).performClick();
        VipActivity vip = (VipActivity) AppDriver.next();
        vip.findViewById(R.id.iv_wx).performClick();
        vip.findViewById(R.id.tv_deposit_pay).performClick();
        AppDriver.run(1000);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The membership order is sent as fee 3000 (30 × 100).
        assertTrue(server.find("sharingbike/v1.0/wallet/vip/cash").body.contains("\"fee\":\"3000\""));

        // Neither order was paid, so the balance stays at 0 and the member is not made VIP.
        assertEquals(0.0, server.member("13900000023").balance, 0.001);
        assertFalse(server.member("13900000023").vip);
    }
}
