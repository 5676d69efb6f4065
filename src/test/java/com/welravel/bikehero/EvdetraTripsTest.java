/*
 * Exercises the trip list, trip details, invite, coupon and message screens under Robolectric,
 * against a BackendServer session that setUp opens fresh for each test. Each test starts from the
 * personal centre screen and clicks one of its rows. It takes the screen that opened with
 * AppDriver.next and lets queued work run with AppDriver.run. Then it checks views, toasts and the
 * requests the server recorded. The trip test first needs a finished ride on the server, so it
 * unlocks a bike, posts a track through uploadTrack and locks the bike before it opens the list.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.evdetra.bike.activity.CentreActivity;
import com.evdetra.bike.activity.DiscountCouponActivity;
import com.evdetra.bike.activity.InviteActivity;
import com.evdetra.bike.activity.JourneyActivity;
import com.evdetra.bike.activity.JourneyDetailsActivity;
import com.evdetra.bike.activity.MyMessageActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import server.BackendServer;

/** The other version's trips, invite, coupons and messages. */
@RunWith(RobolectricTestRunner.class)
public class EvdetraTripsTest {
    /**
     * Replaced before every test, so no member, balance or ride carries over from one test to the
     * next.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = EvdetraAccountTest.newSession();
    }

    /** The program's track upload while riding, as its map home sends it. */
    private void uploadTrack(String phone, double[]... points) throws Exception {
        // The body has the form {"pointList":[{"time":t,"lat":a,"lon":b},...]}, with one entry per
        // argument in the order given.
        StringBuilder body = new StringBuilder("{\"pointList\":[");
        for (int i = 0; i < points.length; i++) {
            // The separator is empty for index 0 and a comma afterwards, so three points give
            // three comma-joined entries with no stray leading comma; every point is stamped with
            // the current clock, so all points carry nearly the same time.
            body.append(i == 0 ? "" : ",").append("{\"time\":").append(System.currentTimeMillis())
                    .append(",\"lat\":").append(points[i][0]).append(",\"lon\":").append(points[i][1]).append('}');
        }
        body.append("]}");
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/trip/upload_location").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The upload is tied to the member through the token held for that phone, so the phone
        // must already be signed in on the server.
        c.setRequestProperty("Authorization", "Bearer " + server.member(phone).token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // A refused upload fails the test here instead of surfacing later as a missing route on
        // the map.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void theTripListOpensAPaidTripWithItsRouteOnTheMap() throws Exception {
        CentreActivity centre = EvdetraProfileTest.centre(server, "13900000031");
        // The balance is set before the ride so that ending it can be charged and the trip is
        // listed as paid.
        server.setBalance("13900000031", 10);
        AppDriver.unlockByCode("10000004");
        // Three points are uploaded, so the detail map's route is expected to come back with three
        // vertices.
        uploadTrack("13900000031", new double[]{39.9120, 116.4010}, new double[]{39.9200, 116.4010}, new double[]{39.9100, 116.3930});
        // The bike is locked at the last track point, so the ride ends where the route ends.
        server.lockBike("10000004", 39.9100, 116.3930);

        centre.findViewById(R.id.rl_journey).performClick();
        JourneyActivity journeys = (JourneyActivity) AppDriver.next();
        AppDriver.run(1500);
        assertEquals("4", server.find("sharingbike/v1.0/core/orders").param("Size"));
        ListView list = (ListView) journeys.findViewById(R.id.journey_listview);
        // 2.19 km, ended at the parking point of 南长街.
        assertTrue(AppDriver.texts(journeys).containsAll(Arrays.asList("10000004", "南长街停车点", "2公里")));
        // Clicks row 0 with a row view built from the adapter, which opens the details of the only
        // trip this member has.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        JourneyDetailsActivity detail = (JourneyDetailsActivity) AppDriver.next();
        AppDriver.run(1500);
        assertTrue(((TextView) detail.findViewById(R.id.tv_bikenum)).getText().toString().endsWith("10000004"));
        MapView map = (MapView) detail.findViewById(R.id.map_jour);
        // The route polyline has one vertex per uploaded point, 3 here.
        assertEquals(3, map.getMap().getPolylines().get(0).getPoints().size());
        assertEquals(2, map.getMap().getMapScreenMarkers().size());

        // A stale session token: the server refuses the trail, and the screen is not left covered.
        PreferenceManager.getDefaultSharedPreferences(detail).edit()
                .putString("encryption_str", "stale").putString("save_user_num", "13900000031").commit();
        // Restarting with the same intent reloads the trail under the stale token that was just
        // saved, so the request is refused.
        JourneyDetailsActivity refused = AppDriver.start(JourneyDetailsActivity.class, detail.getIntent());
        AppDriver.run(1500);
        // The loading cover must be hidden after the failed request, not left over the screen.
        assertEquals(View.GONE, refused.findViewById(R.id.view_loading).getVisibility());
    }

    @Test
    public void inviteCodeAndShareCouponsAndMessages() throws Exception {
        CentreActivity centre = EvdetraProfileTest.centre(server, "13900000032");

        centre.findViewById(R.id.rl_invite).performClick();
        InviteActivity invite = (InviteActivity) AppDriver.next();
        AppDriver.run(1000);
        assertEquals("6DVP8O0", ((TextView) invite.findViewById(R.id.tv_invite_4)).getText().toString());
        invite.findViewById(R.id.btn_share_wechat).performClick();
        // OnekeyShare.lastShared holds what was last shared, so the link can be checked without
        // any share app installed.
        assertEquals("https://share.example/app", OnekeyShare.lastShared.get("url"));
        invite.findViewById(R.id.btn_share_qq).performClick();
        // The second share button only shows a notice toast and shares nothing.
        assertEquals("功能开发中，敬请期待", ShadowToast.getTextOfLatestToast());

        centre.findViewById(R.id.rl_discount_coupon).performClick();
        DiscountCouponActivity coupons = (DiscountCouponActivity) AppDriver.next();
        // The coupon list is filled as soon as the screen opens, with two entries for this member.
        assertEquals(2, ((ListView) coupons.findViewById(R.id.discount_coupon_listview)).getAdapter().getCount());
        ((EditText) coupons.findViewById(R.id.et_promotion_code)).setText("SPRING8");
        coupons.findViewById(R.id.btn_promotion_code).performClick();
        // The toast after redeeming a promotion code ends with the code that was entered.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("SPRING8"));

        centre.findViewById(R.id.rl_message).performClick();
        MyMessageActivity messages = (MyMessageActivity) AppDriver.next();
        AppDriver.run(300);
        // Messages and reminders are two tabs of one screen; this member has neither, so each tab
        // shows its empty-state text after switching.
        assertTrue(AppDriver.texts(messages).contains("暂无消息"));
        messages.findViewById(R.id.btn_remind).performClick();
        AppDriver.run(300);
        assertTrue(AppDriver.texts(messages).contains("暂无提醒"));
    }
}
