/*
 * Exercises the money screens reached from the map home's drawer: member and count cards, wallet
 * recharge, wallet records, coupons and company cards. Tests sign in, open the home with location
 * granted, click a drawer row and start the screen from the intent that the click fired. The
 * nested PayingAlipay shadow of PayAgent passes Alipay calls through to the real method. When a
 * test turns pays on, it instead marks the order paid on the server through MoneyRoutes and
 * reports success to the app. Results are read from recorded server requests, member state on the
 * server, toasts and dialogs.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.bindcard.AccompanyListActivity;
import com.welravel.bikehero.main.bindcard.BindCardActivity;
import com.welravel.bikehero.main.member.MemberListActivity;
import com.welravel.bikehero.main.member.RechartMemberActivity;
import com.welravel.bikehero.main.member.SCardFragment;
import com.welravel.bikehero.main.myoffer.MyOfferActivity;
import com.welravel.bikehero.main.newwallet.DetailRechartActivity;
import com.welravel.bikehero.main.newwallet.MyWalletActivity;
import com.welravel.bikehero.main.recharge.RechargeActivity;
import com.welravel.bikehero.pay.OnPayListener;
import com.welravel.bikehero.pay.PayAgent;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.ForType;

import server.BackendServer;
import server.MoneyRoutes;
import server.Request;

/** The money screens: member cards, recharge, the wallet and its records, coupons, company cards. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {
    /**
     * This field is static because Robolectric builds the shadow itself and the shadow can reach
     * no test instance. setUp points it at the current server before any payment can run.
     */
    private static BackendServer paying;
    private BackendServer server;
    private MoneyRoutes money;

    /**
     * Test code pays: while a test sets pays, the Alipay channel reports the order paid to the
     * server stand-in and to the app; otherwise the served Alipay client runs as it is. Nothing
     * outside the tests pays an order. Named in src/test/resources/robolectric.properties, so that
     * every test runs in the same sandbox (one server stand-in per JVM).
     */
    @Implements(PayAgent.class)
    public static class PayingAlipay {
        /**
         * This flag is read on every Alipay call. It is off unless a test sets it, and both setUp
         * and tearDown clear it, so a true value never carries into the next test.
         */
        static boolean pays;
        @RealObject
        private PayAgent real;

        @Implementation
        protected void onAliPay(Activity activity, String orderSignature, OnPayListener listener) {
            if (!pays) {
                // With pays off, this calls PayAgent's own onAliPay through the reflector's direct
                // path, which skips this shadow. The unpaid tests therefore see the app's real
                // Alipay flow and no credit.
                reflector(Direct.class, real).onAliPay(activity, orderSignature, listener);
                return;
            }
            // The regex keeps only the out_trade_no value from the signed order string: for
            // "a=1&out_trade_no=SN9&b=2" it yields "SN9". If the string has no out_trade_no,
            // nothing matches and the whole string is passed on.
            MoneyRoutes.of(paying).payOrder(orderSignature.replaceAll(".*out_trade_no=([^&]*).*", "$1"));
            // The listener is told of success only after the server has marked the order paid, so
            // the app's follow-up requests find a paid order.
            listener.onPaySuccess();
        }

        @ForType(PayAgent.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            void onAliPay(Activity activity, String orderSignature, OnPayListener listener);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        paying = server;
        // The MoneyRoutes helper wraps the same server that the shadow pays through.
        money = MoneyRoutes.of(server);
        PayingAlipay.pays = false;
    }

    @After
    public void tearDown() {
        PayingAlipay.pays = false;
    }

    /** The map home of a signed-in member, with its drawer. */
    private MainActivity home(String mobile) throws Exception {
        AppDriver.signIn(mobile);
        // Location is granted before the start, so the map home loads without the location prompt
        // sitting in front of the drawer.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(2500);
        // The result is discarded, so later opened checks look only at intents fired after the
        // home itself started.
        AppDriver.opened(MainActivity.class);
        return main;
    }

    /** Clicks a drawer row and starts the screen it opens. */
    private <T extends Activity> T drawer(MainActivity main, int row, Class<T> screen) {
        main.findViewById(row).performClick();
        Intent intent = AppDriver.opened(screen);
        // A missing intent fails with the screen's simple name as the message.
        assertNotNull(screen.getSimpleName(), intent);
        T activity = AppDriver.start(screen, intent);
        AppDriver.run(1500);
        return activity;
    }

    /**
     * This method searches depth-first in child order. It returns the view itself if that view is
     * a RecyclerView, otherwise the first one found among its descendants, or null if the subtree
     * holds none. The records screen needs it because its listview id wraps the RecyclerView.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The count-card page of the member-card screen, opened from the drawer while the promotion is on. */
    private View countCardPage(String mobile) throws Exception {
        // The count-card page appears only while the promotion is on, so the promotion is enabled
        // before the member-card screen loads.
        money.setTimeCardPromotion(true);
        try {
            MainActivity main = home(mobile);
            RechartMemberActivity cards = drawer(main, R.id.my_vip, RechartMemberActivity.class);
            // The page is the view of the first SCardFragment among the fragments attached to the
            // card screen.
            for (Fragment page : cards.getSupportFragmentManager().getFragments()) {
                if (page instanceof SCardFragment) {
                    return page.getView();
                }
            }
            throw new AssertionError("no count-card page");
        } finally {
            // The promotion is turned off whether the page was found or the AssertionError was
            // thrown. The page content that has already loaded stays on screen for the caller.
            money.setTimeCardPromotion(false);
        }
    }

    @Test
    public void aVipCardBoughtFromTheDrawerStaysUnpaid() throws Exception {
        MainActivity main = home("13800000081");
        RechartMemberActivity cards = drawer(main, R.id.my_vip, RechartMemberActivity.class);
        assertTrue(AppDriver.texts(cards).containsAll(java.util.Arrays.asList("Monthly VIP", "Quarterly VIP",
                "Member benefits", "Rides at the member price", main.getString(R.string.text_vip_to_open))));

        cards.findViewById(R.id.updata).performClick();
        // The Alipay row is tapped, and then the confirmation dialog that follows becomes the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_ali).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(confirm).contains(main.getString(R.string.buy_confirm)));
        confirm.findViewById(R.id.tv_lock_yes).performClick();
        AppDriver.run(2500);

        // The order reaches the server with card 1 and the Alipay mark. With pays off, nothing
        // credits it, so the app shows toast_8, keeps the screen open, and the member is still not
        // a VIP.
        Request order = server.find("api/member/paymet_vip");
        assertEquals("1", order.param("cardId"));
        assertEquals("alipay_app", order.param("paymentMark"));
        assertEquals(main.getString(R.string.toast_8), ShadowToast.getTextOfLatestToast());
        assertFalse(cards.isFinishing());
        assertFalse(server.member("13800000081").vip);
    }

    @Test
    public void aRideCardOrderedThroughWeChatStaysUnpaid() throws Exception {
        View page = countCardPage("13800000082");
        assertTrue(AppDriver.texts((Activity) page.getContext()).containsAll(java.util.Arrays.asList("20 rides", "30 rides",
                "One ride per trip of up to 30 minutes", "Valid for 30 days from purchase")));

        page.findViewById(R.id.updata).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_wx).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lock_yes).performClick();
        AppDriver.run(1500);

        Request order = server.find("api/member/buy_num_card");
        assertEquals("11", order.param("cardId"));
        // Without a code entered, the order is expected to carry an empty code parameter.
        assertEquals("", order.param("code"));
        assertEquals("wx_app", order.param("paymentMark"));
        assertEquals(page.getContext().getString(R.string.toast_9), ShadowToast.getTextOfLatestToast());
        // No in_account request may carry the sn of this member's last order. If the server
        // recorded no such requests at all, the loop passes.
        for (Request confirm : server.findAll("api/member/in_account")) {
            assertFalse(confirm.param("sn").equals(money.lastOrder("13800000082")));
        }
    }

    @Test
    public void aPaidRideCardIsCreditedAndShowsInMyCards() throws Exception {
        // Pays is switched on before the page loads, so this buy goes through the shadow and is
        // marked paid on the server.
        PayingAlipay.pays = true;
        View page = countCardPage("13800000083");
        page.findViewById(R.id.updata).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_ali).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lock_yes).performClick();
        AppDriver.run(1500);

        // The app's in_account request must name exactly the order the server marked paid.
        assertEquals(money.lastOrder("13800000083"), server.find("api/member/in_account").param("sn"));
        Dialog paid = ShadowDialog.getLatestDialog();
        assertTrue(paid.isShowing());
        paid.findViewById(R.id.tv_tomycard).performClick();
        // The screen is started from the intent that the my-cards button fired.
        MemberListActivity mine = AppDriver.start(MemberListActivity.class, AppDriver.opened(MemberListActivity.class));
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(mine).toString(), AppDriver.texts(mine).contains("20 rides left"));

        // Buy pressed again on the page, not reloaded: the server refuses, and says why.
        page.findViewById(R.id.updata).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_ali).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_lock_yes).performClick();
        AppDriver.run(1500);
        assertNotNull(AppDriver.dialogShowing("您已有次卡"));
    }

    @Test
    public void aRechargeFromTheWalletIsCheckedOnceTheTestPaysIt() throws Exception {
        MainActivity main = home("13800000084");
        MyWalletActivity wallet = drawer(main, R.id.my_box, MyWalletActivity.class);
        wallet.findViewById(R.id.account_layout).performClick();
        RechargeActivity recharge = AppDriver.start(RechargeActivity.class, AppDriver.opened(RechargeActivity.class));
        AppDriver.run(1500);
        GridView amounts = (GridView) recharge.findViewById(R.id.gv_recharge_amount);
        // This picks position 1 of the amount grid. The Alipay order later carries payAmountId
        // "2", and the paid recharge leaves a balance of 30.
        amounts.performItemClick(null, 1, 1);

        recharge.findViewById(R.id.tv_recharge).performClick();
        // The confirm dialog's button is found by its text and clicked.
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.buy_confirm_yes));
        AppDriver.run(1500);
        // The first attempt uses the preselected WeChat channel. Nothing pays it, so toast_9 is
        // expected and no recharge status update is sent.
        assertEquals("wx_app", server.find("api/money/paymet_balance").param("paymentMark"));
        assertEquals(main.getString(R.string.toast_9), ShadowToast.getTextOfLatestToast());
        assertNull(server.find("api/money/updateRechargeStatus"));

        // The second attempt switches to Alipay with pays on, so the server credits it and the app
        // confirms the order by its sn.
        PayingAlipay.pays = true;
        recharge.findViewById(R.id.rb_alipay).performClick();
        recharge.findViewById(R.id.tv_recharge).performClick();
        AppDriver.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.buy_confirm_yes));
        AppDriver.run(2000);
        Request order = server.find("api/money/paymet_balance");
        assertEquals("2", order.param("payAmountId"));
        assertEquals(money.lastOrder("13800000084"), server.find("api/money/updateRechargeStatus").param("sn"));
        assertEquals(30.0, server.member("13800000084").balance, 0.001);
        assertEquals(main.getString(R.string.toast_7), ShadowToast.getTextOfLatestToast());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void theWalletShowsTheBalanceAndPagesItsRecords() throws Exception {
        // Eleven paid recharges of 10 give the balance of 110 and one record more than a first
        // page of 10.
        for (int i = 0; i < 11; i++) {
            money.paidRecharge("13800000085", 10, "alipay_app");
        }
        MainActivity main = home("13800000085");
        MyWalletActivity wallet = drawer(main, R.id.my_box, MyWalletActivity.class);
        assertTrue(AppDriver.texts(wallet).toString(), AppDriver.texts(wallet).toString().contains("110"));

        wallet.findViewById(R.id.detail_right).performClick();
        DetailRechartActivity records = AppDriver.start(DetailRechartActivity.class, AppDriver.opened(DetailRechartActivity.class));
        AppDriver.run(1500);
        RecyclerView list = recycler(records.findViewById(R.id.listview));
        assertEquals(10, list.getAdapter().getItemCount());
        // Scrolling far past the end makes the list load page 2, which brings the count from 10 to
        // 11.
        list.scrollBy(0, 100000);
        AppDriver.run(1500);
        assertEquals("2", server.find("api/money/money_balance_log").param("pageNo"));
        assertEquals(11, list.getAdapter().getItemCount());

        // The right button switches the list to recharge records, which reload from page 1 with 10
        // rows.
        records.findViewById(R.id.right).performClick();
        AppDriver.run(1500);
        assertEquals("1", server.find("api/money/user_money_recharge_list").param("pageNo"));
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(records).toString().contains("支付宝"));
    }

    @Test
    public void myOffersArePaged() throws Exception {
        for (int i = 0; i < 11; i++) {
            // Eleven coupons again give one more than a page of 10.
            money.addCoupon("13800000086", "Invite reward", 2, 30, "Any ride");
        }
        MainActivity main = home("13800000086");
        MyOfferActivity offers = drawer(main, R.id.my_offer, MyOfferActivity.class);
        ListView list = (ListView) offers.findViewById(R.id.listview_id);
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(AppDriver.texts(offers).contains("Invite reward"));
        // Selecting row 9, the last row of page 1, makes the list ask for page 2 with a page size
        // of 10.
        list.setSelection(9);
        AppDriver.run(1500);
        Request page2 = server.find("api/member/my_coupon_list");
        assertEquals("2", page2.param("pageNo"));
        assertEquals("10", page2.param("pageSize"));
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void aCompanyCardIsBoundFromTheFirstScannedLockNamedAndUnbound() throws Exception {
        home("13800000087");
        // The drawer shows the row once the system config it was built with says so.
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(1500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_accompany).getVisibility());
        main.findViewById(R.id.my_accompany).performClick();
        // The controller is kept so the list can be cycled back to the foreground later to reload.
        ActivityController<AccompanyListActivity> listing = Robolectric.buildActivity(AccompanyListActivity.class,
                AppDriver.opened(AccompanyListActivity.class)).setup();
        AccompanyListActivity list = listing.get();
        AppDriver.run(1500);
        // The empty view is the way into binding when the member has no company card.
        list.findViewById(R.id.empty_view).performClick();
        BindCardActivity bind = AppDriver.start(BindCardActivity.class, AppDriver.opened(BindCardActivity.class));

        // The device: the host's Bluetooth turns on when asked, and the scan finds one lock.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts disabled, so start_blue has to ask the system to enable it.
        Shadows.shadowOf(adapter).setEnabled(false);
        bind.findViewById(R.id.start_blue).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        Shadows.shadowOf(adapter).setEnabled(true);
        // The state-change broadcast tells the bind screen that Bluetooth is now on, the same
        // broadcast the system sends after enabling.
        bind.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        AppDriver.run(200);
        // The loop iterates over a copy, so it is unaffected if a callback changes the registered
        // set. Matching on the class-name prefix feeds only callbacks declared in
        // BindCardActivity, including its nested and anonymous classes.
        for (BluetoothAdapter.LeScanCallback scan : new java.util.ArrayList<>(Shadows.shadowOf(adapter).getLeScanCallbacks())) {
            if (scan.getClass().getName().startsWith(BindCardActivity.class.getName())) {
                // One lock is reported with a signal of -60 and an empty scan record.
                scan.onLeScan(ShadowBluetoothDevice.newInstance("C0:FF:EE:00:00:01"), -60, new byte[0]);
            }
        }
        AppDriver.run(1500);
        assertEquals("C0:FF:EE:00:00:01", server.find("api/companyCard/bindCompanyCard").param("macAddress"));

        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.name_id)).setText("Office card");
        name.findViewById(R.id.sure_id).performClick();
        AppDriver.run(1500);
        // The name goes to the card the bind reply names.
        assertEquals("1", server.find("api/companyCard/updateCardName").param("cardId"));
        assertTrue(bind.isFinishing());

        // Cycling the list back to the foreground makes it reload the cards, which now include the
        // named one.
        listing.pause().stop().restart().start().resume();
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(list).contains("Office card"));
        // Tapped twice: the second unbind finds the card gone and is refused with a dialog.
        list.findViewById(R.id.tv_accompany).performClick();
        list.findViewById(R.id.tv_accompany).performClick();
        AppDriver.run(1500);
        assertTrue(money.companyCards("13800000087").isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertNotNull(AppDriver.dialogShowing("卡片不存在"));

        // A pull that fails ends its spinner.
        AppDriver.stopServer();
        PullLoadMoreRecyclerView cards = list.findViewById(R.id.pmrv_accompany);
        cards.refresh();
        AppDriver.run(500);
        // The check casts the pull view's first child to SwipeRefreshLayout and expects it to have
        // stopped refreshing after the failure.
        assertFalse(((SwipeRefreshLayout) cards.getChildAt(0)).isRefreshing());
    }
}
