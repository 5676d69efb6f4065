/*
 * Covers the map home screen: nearby bikes and parking points, refreshing and filtering by size, a
 * bike's price and walking route, reserving, riding, address search and Bluetooth lock reports.
 * Tests find map markers by title and read bike codes and sizes from their extra info through the
 * markers and bike helpers. Each test opens the home with openMapHome and waits for the location
 * fix and first loads. Then it drives the UI or calls screen methods directly, and checks the map,
 * the visible texts and the requests or bike commands the server recorded.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.evdetra.bike.activity.FindBikeActivity;
import com.evdetra.bike.sqlite.RecordSQLiteOpenHelper;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.autopayment.activity.AutoPaymentActivity;
import com.welravel.bikehero.main.bindphone.BindPhoneActivity;
import com.welravel.bikehero.main.member.RechartMemberActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The map home: bikes and parking points near me, a bike's price and route, reserving, riding. */
@RunWith(RobolectricTestRunner.class)
public class MapHomeTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
    }

    /**
     * Reads the Baidu map behind the screen's map view.
     */
    private static BaiduMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.bmapView)).getMap();
    }

    /**
     * Markers name their kind in the title, such as "bike" or "bluepark"; the result is empty when
     * none match.
     */
    private static List<Marker> markers(BaiduMap map, String title) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (title.equals(marker.getTitle())) {
                found.add(marker);
            }
        }
        return found;
    }

    /**
     * Matches on the code in each bike marker's extras and returns null when no bike marker has
     * it, which lets tests assert a bike is out of range.
     */
    private static Marker bike(MainActivity main, String code) {
        for (Marker marker : markers(map(main), "bike")) {
            if (code.equals(marker.getExtraInfo().get("code"))) {
                return marker;
            }
        }
        return null;
    }

    private static MainActivity openMapHome() {
        // The 3000 run lets the location fix and the first nearby loads finish before tests read
        // the map.
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(3000);
        return main;
    }

    @Test
    public void showsMeNearbyBikesAndParkingPointsThenRefreshesAndFiltersBySize() {
        MainActivity main = openMapHome();
        BaiduMap map = map(main);
        // The map centres on the location fix, at latitude 39.9087.
        assertEquals(39.9087, map.getLocationData().latitude, 1e-6);
        assertNotNull(bike(main, "10000001"));
        // Bike 10000005 is farther than 3 km from the fix, so it gets no marker.
        assertNull("farther than 3 km", bike(main, "10000005"));
        assertFalse(markers(map, "bluepark").isEmpty());

        // The count is taken before the refresh, so any growth proves that the refresh sent a new
        // nearby query.
        int loads = server.findAll("api/bicycle/findBicycleInfoByLocation").size();
        main.findViewById(R.id.iv_refresh).performClick();
        AppDriver.run(1500);
        assertTrue(server.findAll("api/bicycle/findBicycleInfoByLocation").size() > loads);

        main.onMenuClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The second option in the menu dialog is the 14寸 size filter.
        menu.findViewById(R.id.layout2).performClick();
        AppDriver.run(1500);
        assertEquals("14寸", server.find("api/bicycle/findBicycleInfoByLocation").param("size"));
        // After filtering, every bike marker left has that size.
        for (Marker marker : markers(map, "bike")) {
            assertEquals("14寸", marker.getExtraInfo().get("size"));
        }
    }

    @Test
    public void tappingABikeShowsItsPriceAndAWalkingRoute() throws Exception {
        // The member is made VIP before sign-in so that the member price is shown.
        server.setVip("13800000010", true);
        AppDriver.signIn("13800000010");
        MainActivity main = openMapHome();
        BaiduMap map = map(main);
        map.performMarkerClick(bike(main, "10000003"));
        AppDriver.run(1500);
        // Tapping draws one walking route, and its info window gives the distance in 米.
        assertEquals(1, map.getPolylines().size());
        assertTrue(((TextView) map.getInfoWindow().getView()).getText().toString().contains("米"));
        List<String> texts = AppDriver.texts(main);
        assertTrue(texts.toString(), texts.contains("10000003"));
        assertTrue(texts.toString(), texts.contains("Member price"));
        assertTrue(texts.toString(), texts.contains("1.0 yuan / trip"));
    }

    @Test
    public void reserveRingAndCancelABike() throws Exception {
        server.setVip("13800000011", true);
        AppDriver.signIn("13800000011");
        MainActivity main = openMapHome();
        map(main).performMarkerClick(bike(main, "10000002"));
        AppDriver.run(1500);
        // Reserving sends the bike's code to the reserve endpoint.
        main.findViewById(R.id.tv_reserve).performClick();
        AppDriver.run(2000);
        assertEquals("10000002", server.find("api/trip/reserve").param("sysCode"));
        assertTrue(AppDriver.texts(main).toString().contains("Reserved"));

        main.findViewById(R.id.iv_reserve_bell).performClick();
        AppDriver.run(1000);
        // The bell sends a beep command to the reserved bike.
        assertTrue(server.bikeCommands().contains("beep 10000002"));

        main.findViewById(R.id.iv_reserve_cancel).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Cancelling first asks for confirmation, stating the daily limit of 3 cancellations.
        assertTrue(AppDriver.texts(confirm).toString(), AppDriver.texts(confirm).contains("You can cancel a reservation 3 times a day. Cancel it?"));
        // The confirm button is found by its text, taken from the same string resource the dialog
        // uses.
        AppDriver.click(confirm.getWindow().getDecorView(), main.getString(R.string.sure_text));
        AppDriver.run(2000);
        assertNotNull(server.find("api/trip/cancel_reserve"));
        assertFalse(AppDriver.texts(main).toString().contains("Reserved"));
    }

    @Test
    public void reservingNeedsSignInThenMembership() throws Exception {
        // Opened signed out, so reserving must send the user to bind a phone first.
        MainActivity main = openMapHome();
        map(main).performMarkerClick(bike(main, "10000001"));
        AppDriver.run(1500);
        main.findViewById(R.id.tv_reserve).performClick();
        assertNotNull(AppDriver.opened(BindPhoneActivity.class));

        // Signed in but not VIP, so reserving must lead to the membership page.
        AppDriver.signIn("13800000012");
        main = openMapHome();
        map(main).performMarkerClick(bike(main, "10000001"));
        AppDriver.run(1500);
        main.findViewById(R.id.tv_reserve).performClick();
        assertNotNull(AppDriver.opened(RechartMemberActivity.class));
        // Neither attempt may have reached the server with this bike's code.
        for (server.Request request : server.findAll("api/trip/reserve")) {
            assertFalse("10000001".equals(request.param("sysCode")));
        }
    }

    @Test
    public void unlockByCodeShowsTheRideUntilLockedThenTheRideOver() throws Exception {
        AppDriver.signIn("13800000013");
        MainActivity main = openMapHome();
        AppDriver.unlockByCode("10000004");
        assertTrue(server.bikeCommands().contains("unlock 10000004"));

        // Called directly so the ride panel loads without waiting for the screen to poll.
        main.onRefreshTripData();
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).toString().contains("10000004"));

        // The balance is set before the lock, so the ended ride can be charged.
        server.setBalance("13800000013", 10);
        server.lockBike("10000004", 39.9087, 116.3975);
        // The long run gives the screen time to notice the lock and open the payment page.
        AppDriver.run(6000);
        assertNotNull(AppDriver.opened(AutoPaymentActivity.class));
    }

    @Test
    public void aSearchedAddressMovesTheMapThere() {
        // A search history row with a name, an address and coordinates.
        ContentValues place = new ContentValues();
        place.put("name", "Jingshan Park");
        place.put("address", "Jingshan West Street");
        place.put("latitude", 39.9250);
        place.put("longitude", 116.3970);
        RecordSQLiteOpenHelper records = new RecordSQLiteOpenHelper(RuntimeEnvironment.getApplication());
        // Written before the map opens, so the search screen lists it as its first history row.
        records.getWritableDatabase().insert("records", null, place);
        records.close();

        MainActivity main = openMapHome();
        main.findViewById(R.id.head_right).performClick();
        // Search is started for a result, so its intent is captured to start it and to route the
        // result back.
        ShadowActivity.IntentForResult search = Shadows.shadowOf(main).getNextStartedActivityForResult();
        FindBikeActivity find = AppDriver.start(FindBikeActivity.class, search.intent);
        ListView history = find.findViewById(R.id.history_listview);
        history.performItemClick(history.getChildAt(0), 0, 0);
        // The chosen row's result is handed back to the map home.
        Shadows.shadowOf(main).receiveResult(search.intent, Activity.RESULT_OK, Shadows.shadowOf(find).getResultIntent());
        AppDriver.run(1000);
        // The map moves to the stored coordinates, 39.9250 and 116.3970.
        assertEquals(39.9250, map(main).getMapStatus().target.latitude, 1e-6);
        assertEquals(116.3970, map(main).getMapStatus().target.longitude, 1e-6);
    }

    @Test
    public void theMapHomeReportsTheBikeLocksItHearsOverBluetooth() {
        ShadowBluetoothAdapter adapter = Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter());
        // Bluetooth is enabled before the home opens, so the home can register its scan callbacks.
        adapter.setEnabled(true);
        openMapHome();
        // Two devices are heard, and only the one named as a bike lock should be reported.
        BluetoothDevice lock = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:01");
        Shadows.shadowOf(lock).setName("Bikeman");
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("AA:BB:CC:DD:EE:02");
        Shadows.shadowOf(other).setName("Headphones");
        // Both devices are delivered to every registered callback.
        for (BluetoothAdapter.LeScanCallback callback : adapter.getLeScanCallbacks()) {
            callback.onLeScan(lock, -60, new byte[0]);
            callback.onLeScan(other, -70, new byte[0]);
        }
        // The run must outlast the home's wait before it uploads what it heard.
        AppDriver.run(10500);
        // Only the latest upload is checked; it must list the lock's address and not the other
        // device's.
        String upload = server.bluetoothUploads().get(server.bluetoothUploads().size() - 1).toString();
        assertTrue(upload, upload.contains("AA:BB:CC:DD:EE:01"));
        assertFalse(upload, upload.contains("AA:BB:CC:DD:EE:02"));
    }
}
