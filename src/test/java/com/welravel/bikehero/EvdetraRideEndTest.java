/*
 * Covers the end of a ride: the lock summary built from a PostOrder, its share, wallet and
 * trip-detail links, and paying a ride still open in the trip history through the WeChat flow.
 * Both tests sign in, unlock a bike by code and lock it on the server. Locking returns the trip id
 * that ties the screens to the server requests checked afterwards.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.evdetra.bike.activity.JourneyActivity;
import com.evdetra.bike.activity.JourneyDetailsActivity;
import com.evdetra.bike.activity.LockBikeActivity;
import com.evdetra.bike.activity.WalletDetailActivity;
import com.evdetra.bike.entity.PaySuccees;
import com.evdetra.bike.wxapi.PayActivity;
import com.evdetra.dto.PostOrder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The other version's ride end: the finished ride's summary, and paying an unpaid ride with WeChat. */
@RunWith(RobolectricTestRunner.class)
public class EvdetraRideEndTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
    }

    @Test
    public void theSummaryShowsThePostOrderAndOpensShareWalletDetailAndTripDetail() throws Exception {
        // The host's storage is mounted, where the summary keeps the logo it shares.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server.setBalance("13900000011", 10);
        AppDriver.signIn("13900000011");
        AppDriver.unlockByCode("10000001");
        long trip = server.lockBike("10000001");
        // The summary renders these fields: 5400 s shows as 1.5小时, a fee of 100 as 1.0 paid and a
        // balance of 900 as 9.0, so both amounts are shown divided by 100.
        PostOrder postOrder = new PostOrder();
        postOrder.setOrderId(String.valueOf(trip));
        postOrder.setBikeNo("10000001");
        postOrder.setTotalTime(5400);
        postOrder.setTotalFee(100);
        postOrder.setAccountBalance(900);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockBikeActivity.class);
        intent.putExtra("postOrder", postOrder);
        LockBikeActivity summary = AppDriver.start(LockBikeActivity.class, intent);
        assertTrue(AppDriver.texts(summary).toString(), AppDriver.texts(summary).containsAll(java.util.Arrays.asList("1.5小时", "已支付1.0元", "9.0元")));

        // The view named tv_walletdetail triggers the share, checked through
        // OnekeyShare.lastShared, while tv_check_detail opens the wallet detail.
        summary.findViewById(R.id.tv_walletdetail).performClick();
        assertEquals("https://fir.im/20171102s", OnekeyShare.lastShared.get("url"));

        summary.findViewById(R.id.tv_check_detail).performClick();
        assertNotNull(AppDriver.opened(WalletDetailActivity.class));

        summary.findViewById(R.id.iv_check).performClick();
        Intent detail = AppDriver.opened(JourneyDetailsActivity.class);
        // The trip detail gets the trip id as orderNo and, once running, asks the server for that
        // order's trail.
        assertEquals(String.valueOf(trip), detail.getStringExtra("orderNo"));
        AppDriver.start(JourneyDetailsActivity.class, detail);
        AppDriver.run(1000);
        assertNotNull(server.find("sharingbike/v1.0/core/order/" + trip + "/trail"));
    }

    @Test
    public void anUnpaidRideFromTheTripHistoryIsSentToWeChatPayAndStaysUnpaid() throws Exception {
        AppDriver.signIn("13900000012");
        AppDriver.unlockByCode("10000002");
        long trip = server.lockBike("10000002");
        // Status 40 is what the server reports right after locking, and the test requires it
        // unchanged after the payment attempt.
        assertEquals(40, server.tripStatus(trip));
        JourneyActivity history = AppDriver.start(JourneyActivity.class);
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(history).contains(history.getString(R.string.journey_not_pay)));
        ListView trips = history.findViewById(R.id.journey_listview);
        trips.performItemClick(trips.getChildAt(0), 0, 0);
        // Clicking the row can start more than one activity for result; entries with no component
        // are implicit intents and are dropped until the explicit pay screen's intent is at the
        // head.
        Intent payIntent = Shadows.shadowOf(history).peekNextStartedActivityForResult().intent;
        while (payIntent.getComponent() == null) {
            Shadows.shadowOf(history).getNextStartedActivityForResult();
            payIntent = Shadows.shadowOf(history).peekNextStartedActivityForResult().intent;
        }
        PayActivity pay = AppDriver.start(PayActivity.class, payIntent);
        assertTrue(AppDriver.texts(pay).toString(), AppDriver.texts(pay).contains("1.5"));

        pay.findViewById(R.id.btn_pay).performClick();
        AppDriver.run(1000);
        // The pay request's JSON body must name the trip as orderNo.
        JsonObject sent = JsonParser.parseString(server.find("sharingbike/v1.0/core/order/pay").body).getAsJsonObject();
        assertEquals(String.valueOf(trip), sent.get("orderNo").getAsString());
        // WeChat is not installed here: the code shows its (empty) toast and sends no payment.
        assertEquals("", ShadowToast.getTextOfLatestToast());

        // WeChat's answer, as its callback screen would post it: the query finds the order unpaid.
        EventBus.getDefault().postSticky(new PaySuccees("succees"));
        // The sticky event is removed in finally so a later test or subscriber does not receive it
        // when it registers.
        try {
            AppDriver.run(1000);
        } finally {
            EventBus.getDefault().removeStickyEvent(PaySuccees.class);
        }
        // The query ran, yet the pay screen stays open, no history screen is opened and the status
        // is still 40.
        assertNotNull(server.find("payment/v1.0/weixin/orderquery"));
        assertFalse(pay.isFinishing());
        assertNull(AppDriver.opened(JourneyActivity.class));
        assertEquals(40, server.tripStatus(trip));
    }
}
