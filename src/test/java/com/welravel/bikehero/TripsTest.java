/*
 * Covers the trip history and the ride ranking with its likes. rideAndLock gives each mobile
 * number a finished ride: it signs in, sets a balance, unlocks a bike and locks it at the seed's
 * parking point through the server, then leaves the map home open. The first test follows the
 * home's trip entry to the list and one row to its detail. The second has two riders ride, likes
 * one from the other's ranking, then checks the like and a like back from the liked rider's side.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.compare.activity.CompareActivity;
import com.welravel.bikehero.main.compare.activity.HeartListActivity;
import com.welravel.bikehero.main.mystroke.MyStrokeActivity;
import com.welravel.bikehero.main.strokedetail.StrokeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** My trips and their detail; the ride ranking and its likes. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {
    /** A parking point of the seed: locking here ends a ride without a penalty. */
    private static final double PILE_LAT = 39.9087;
    /**
     * Passed with PILE_LAT to lockBike so that the ride ends at that point.
     */
    private static final double PILE_LON = 116.3975;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
    }

    /** Signs in, rides the bike and locks it at a parking point; the map home is left open. */
    private MainActivity rideAndLock(String mobile, String code) throws Exception {
        AppDriver.signIn(mobile);
        server.setBalance(mobile, 10);
        AppDriver.unlockByCode(code);
        // The ride is ended on the server before the map home starts, so the app loads an already
        // finished trip.
        server.lockBike(code, PILE_LAT, PILE_LON);
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(1500);
        AppDriver.opened(MainActivity.class);
        return main;
    }

    @Test
    public void myTripsListAFinishedRideAndItsDetail() throws Exception {
        MainActivity main = rideAndLock("13800000931", "10000003");
        main.findViewById(R.id.my_stroke).performClick();
        MyStrokeActivity trips = AppDriver.start(MyStrokeActivity.class, AppDriver.opened(MyStrokeActivity.class));
        AppDriver.run(1000);
        // The first list request asks for page 1; the finished ride then shows its bike number.
        assertEquals("1", server.find("api/trip/find_trip_list").param("pageNo"));
        assertTrue(AppDriver.texts(trips).toString(), AppDriver.texts(trips).contains("No. 10000003"));

        AppDriver.opened(StrokeDetailActivity.class);
        // The trip rows sit in a RecyclerView found from the card's root view; clicking its first
        // child opens the detail screen.
        CreditTest.find(trips.findViewById(R.id.cv_item).getRootView(), android.support.v7.widget.RecyclerView.class).getChildAt(0).performClick();
        StrokeDetailActivity detail = AppDriver.start(StrokeDetailActivity.class, AppDriver.opened(StrokeDetailActivity.class));
        AppDriver.run(1000);
        // A ride locked right after unlocking is expected to show a duration of 1 min.
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(java.util.Arrays.asList("No. 10000003", "1 min")));
    }

    /** The row of the ranking list that shows the rider's nickname (scrolled to, when below the screen). */
    private static View row(Activity compare, String nickname) {
        ListView list = compare.findViewById(R.id.listview_id);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh row for every position,
            // so rows below the screen are checked as well.
            View row = list.getAdapter().getView(i, null, list);
            if (nickname.contentEquals(((TextView) row.findViewById(R.id.name_id)).getText())) {
                return row;
            }
        }
        // A missing nickname fails the test here instead of returning null.
        throw new AssertionError("no row for " + nickname);
    }

    @Test
    public void likeARiderInTheRankingAndTheRiderLikesBack() throws Exception {
        // Rider 0932 rides first, so both riders have a ride in the ranking that 0933 opens.
        rideAndLock("13800000932", "10000001");
        MainActivity main = rideAndLock("13800000933", "10000002");
        main.findViewById(R.id.compareIcon_id).performClick();
        CompareActivity compare = AppDriver.start(CompareActivity.class, AppDriver.opened(CompareActivity.class));
        AppDriver.run(1000);
        // The ranking masks the middle digits of the mobile number, so the row is found by the
        // masked form.
        row(compare, "138****0932").findViewById(R.id.heart_icon).performClick();
        AppDriver.run(1000);
        // The liked ride's id is kept to compare with the id sent when 0932 likes back.
        String liked = server.find("api/ativity/ride_praise").param("rideId");

        AppDriver.signIn("13800000932");
        MainActivity other = AppDriver.start(MainActivity.class);
        AppDriver.run(1500);
        AppDriver.opened(MainActivity.class);
        other.findViewById(R.id.compareIcon_id).performClick();
        CompareActivity mine = AppDriver.start(CompareActivity.class, AppDriver.opened(CompareActivity.class));
        AppDriver.run(1000);
        // After the single like, the liked rider's own heart count reads 1.
        assertEquals("1", ((TextView) mine.findViewById(R.id.heart_count)).getText().toString());
        mine.findViewById(R.id.heart_layout).performClick();
        HeartListActivity hearts = AppDriver.start(HeartListActivity.class, AppDriver.opened(HeartListActivity.class));
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(hearts).toString(), AppDriver.texts(hearts).contains("138****0933"));
        hearts.findViewById(R.id.heartall_button).performClick();
        AppDriver.run(1000);
        // Liking back from the hearts list must send a ride id other than the one liked before.
        assertNotEquals(liked, server.find("api/ativity/ride_praise").param("rideId"));
        hearts.findViewById(R.id.heartall_button).performClick();
        // Lets the click listener's debounce end, as the next frame would.
        AppDriver.run(100);
        // After the second click on the like-all button, the latest toast must be hearttoast_text.
        assertEquals(hearts.getString(R.string.hearttoast_text), ShadowToast.getTextOfLatestToast());
    }
}
