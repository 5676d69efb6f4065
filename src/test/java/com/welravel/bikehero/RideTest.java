/*
 * Rides a bike through the top panel of the map home: the actions offered while riding, and the
 * screens that follow when the ride ends. The ride helper signs in, starts the home, unlocks a
 * bike by code through AppDriver and refreshes trip data, so each test begins with the ride
 * showing. A ride is ended by locking the bike on the server. Locking at the parking point leads
 * to the ride-over screen, and locking away from it leads to the penalty screen. Each test uses
 * its own mobile and bike code, and most of them lock their bike before finishing.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.autopayment.activity.AutoPaymentActivity;
import com.welravel.bikehero.main.autopayment.activity.TimeoutPullMoneyActivity;
import com.welravel.bikehero.main.feedback.FeedBackActivity;
import com.welravel.bikehero.main.recharge.RechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import server.BackendServer;

/** A ride in the top panel: its actions while riding, and how it ends. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
    /** A parking point of the seed: locking here ends a ride without a penalty. */
    private static final double PILE_LAT = 39.9087;
    /**
     * Together with PILE_LAT, this is the point the track test locks at when it ends its ride.
     */
    private static final double PILE_LON = 116.3975;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
    }

    private MainActivity ride(String mobile, String code) throws Exception {
        AppDriver.signIn(mobile);
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(3000);
        // The trip data is refreshed by a direct call right after the unlock, so the panel shows
        // the ride before the helper returns.
        AppDriver.unlockByCode(code);
        main.onRefreshTripData();
        AppDriver.run(1500);
        // The result is discarded, so tests see only intents fired after the ride began.
        AppDriver.opened(MainActivity.class);
        return main;
    }

    @Test
    public void continueRidingChooseSoundAndCallServiceFromTheRidePanel() throws Exception {
        MainActivity main = ride("13800000021", "10000003");

        main.findViewById(R.id.tv_breakdown).performClick();
        // The button is tapped twice, and exactly one continue command is expected within the 4500
        // ms run, so the second tap must not send another.
        main.findViewById(R.id.tv_breakdown).performClick();
        AppDriver.run(4500);
        assertTrue(server.bikeCommands().toString(), server.bikeCommands().contains("continue 10000003"));
        assertEquals(server.bikeCommands().toString(), 1, Collections.frequency(server.bikeCommands(), "continue 10000003"));

        main.findViewById(R.id.sound_layout).performClick();
        AppDriver.run(1500);
        Dialog sounds = ShadowDialog.getLatestDialog();
        // The sound is chosen by its text, and the server must then receive sound id "2".
        AppDriver.click(sounds.getWindow().getDecorView(), "欢快铃声");
        AppDriver.run(1500);
        assertEquals("2", server.find("api/trip/play_sound").param("soundId"));

        main.findViewById(R.id.tv_force_finish).performClick();
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Force finish dials the service number instead of ending the ride.
        assertEquals("tel:4000000000", dial.getDataString());
        // The ride is ended on the server, so the bike does not stay in use on the server that the
        // JVM shares.
        server.lockBike("10000003");
    }

    @Test
    public void anUnpaidRideOpensTheRideOverWithRechargeThenAsksToSettle() throws Exception {
        MainActivity main = ride("13800000022", "10000002");
        // The bike is locked at the parking point with no balance set. The ride-over screen then
        // shows the fare, and its pay button opens recharge for a result.
        server.lockBike("10000002", PILE_LAT, PILE_LON);
        AppDriver.run(6000);
        Intent rideOver = AppDriver.opened(AutoPaymentActivity.class);
        AutoPaymentActivity summary = AppDriver.start(AutoPaymentActivity.class, rideOver);
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(summary).contains("1.50元"));
        summary.findViewById(R.id.tv_payment_btn).performClick();
        Intent recharge = Shadows.shadowOf(summary).getNextStartedActivityForResult().intent;
        RechargeActivity amounts = AppDriver.start(RechargeActivity.class, recharge);
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(amounts).toString(), AppDriver.texts(amounts).toString().contains("30"));
        // The recharge intent is consumed, so the later check finds only the ride-over screen
        // being reopened.
        AppDriver.opened(RechargeActivity.class);

        // After a further 5500 ms with nothing paid, the home asks the rider to settle, and the
        // dialog's toast_25 button reopens the ride-over screen.
        AppDriver.run(5500);
        Dialog notPaid = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(notPaid).contains(main.getString(R.string.riding_not_paid)));
        AppDriver.click(notPaid.getWindow().getDecorView(), main.getString(R.string.toast_25));
        assertNotNull(AppDriver.opened(AutoPaymentActivity.class));
    }

    @Test
    public void parkingAwayFromAParkingPointOpensThePenaltyScreen() throws Exception {
        MainActivity main = ride("13800000023", "10000001");
        server.setBalance("13800000023", 10);
        // This point lies 0.0008 north and 0.0015 east of the parking point, and the balance of 10
        // is set first. Locking here must start the penalty screen for a result.
        server.lockBike("10000001", 39.9095, 116.3990);
        AppDriver.run(6000);
        Intent penalty = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(TimeoutPullMoneyActivity.class.getName(), penalty.getComponent().getClassName());
        AppDriver.start(TimeoutPullMoneyActivity.class, penalty);
        AppDriver.run(1500);
        // Opening the penalty screen must report the trip result as read.
        assertNotNull(server.find("api/trip/result_readed"));
    }

    @Test
    public void aBikeWithItsRearLockOnReportsAProblemInsteadOfContinuing() throws Exception {
        MainActivity main = ride("13800000024", "10000005");
        // For this bike the breakdown button carries the guzhengshangbao text, and tapping it
        // opens feedback of type "4" with the bike code.
        assertTrue(AppDriver.texts(main).contains(main.getString(R.string.guzhengshangbao)));
        main.findViewById(R.id.tv_breakdown).performClick();
        Intent feedback = AppDriver.opened(FeedBackActivity.class);
        assertEquals("4", feedback.getStringExtra("type"));
        assertEquals("10000005", feedback.getStringExtra("syscode"));
        server.lockBike("10000005", 39.9460, 116.3975);
    }

    @Test
    public void aRideUploadsTheTrackAsTheRiderMoves() throws Exception {
        ride("13800000025", "10000004");
        // The upload count is taken as a baseline, so only uploads made during the run below
        // count.
        int uploads = server.locationUploads().size();
        // The property sets the position for the 6000 ms run. It is cleared in finally even if the
        // run throws, so no later test sees it.
        System.setProperty("bikehero.location", "39.9095,116.3990");
        try {
            AppDriver.run(6000);
        } finally {
            System.clearProperty("bikehero.location");
        }
        assertTrue(server.locationUploads().size() > uploads);
        boolean movedTo = false;
        for (JsonElement upload : server.locationUploads()) {
            for (JsonElement point : upload.getAsJsonObject().getAsJsonArray("pointList")) {
                JsonObject p = point.getAsJsonObject();
                // The comparison is exact, because the expected doubles are written with the same
                // decimal text as the property.
                movedTo |= p.get("lat").getAsDouble() == 39.9095 && p.get("lon").getAsDouble() == 116.3990;
            }
        }
        assertTrue(server.locationUploads().toString(), movedTo);
        // The ride is ended at the parking point's coordinates.
        server.lockBike("10000004", 39.9087, 116.3975);
    }
}
