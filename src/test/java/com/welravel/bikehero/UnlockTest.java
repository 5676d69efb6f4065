/*
 * Drives unlocking from the map home through the scanner and the bike-code screens, by a network
 * order and over Bluetooth to a BikeLock that records each command it receives. Screens the
 * program opens are built with Robolectric controllers kept in screens. The local run loop
 * advances the clock in 100 ms steps and pauses, stops and destroys every screen that has
 * finished, so their lifecycle callbacks run. The scanner's code comes from the evdetra.camera.qr
 * property, which is cleared in a finally wherever it is set, and tests that open a ride lock the
 * bike again on the server.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.evdetra.bike.activity.CaptureActivity;
import com.evdetra.bike.activity.UnlockNumberActivity;
import com.evdetra.bike.entity.UnlockBluetoothMsg;
import com.welravel.bikehero.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import lock.BikeLock;
import server.BackendServer;
import server.Request;

/** Unlocking through the other-version screens from the map home, by network and over Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    /**
     * Path of the unlock orders; orders(from) counts only those sent after a test's baseline.
     */
    private static final String ORDER = "sharingbike/v1.0/core/order";
    /**
     * Path the app posts to once the lock has opened; its JSON carries bikeNo and result.
     */
    private static final String ACK = "sharingbike/v1.0/core/order/unlock_ack";
    /** The seed's bike with a Bluetooth lock. */
    private static final String BLE_BIKE = "10000006";
    /**
     * Address the BikeLock is created with, paired with BLE_BIKE.
     */
    private static final String BLE_MAC = "C0:FF:EE:00:00:06";

    private BackendServer server;
    /**
     * JUnit makes a new instance for each test, so this list holds only the controllers that this
     * test opened.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // A new process: the Bluetooth singletons start over on this test's adapter.
        setStatic(Class.forName("com.evdetra.ble.MyBluetoothManager"), "mInstance", null);
        setStatic(Class.forName("com.evdetra.ble.BLEService"), "mInstance", null);
        setStatic(Class.forName("com.evdetra.ble.BLEService"), "mStatusReceiver", null);
        // An enabled adapter and the granted camera permission are set for every test before any
        // scan.
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // A null target is what makes Field.set write the static field.
        field.set(null, value);
    }

    private MainActivity openMapHome(String mobile) throws Exception {
        AppDriver.signIn(mobile);
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(3000);
        return main;
    }

    /** Opens a screen the program asked for, kept so that the host can close it when it finishes. */
    private <T extends Activity> T open(Class<T> cls) {
        Intent intent = AppDriver.opened(cls);
        assertNotNull(cls.getSimpleName() + " not opened", intent);
        // setup() runs create, start and resume with the program's own intent; the controller is
        // kept so that run() can destroy the screen later.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Lets the program run as its host would: a screen that finishes is paused and destroyed. */
    private void run(long millis) {
        // Time advances in 100 ms steps, so a value is rounded up: 150 runs two steps, 200 ms, and
        // any positive value below 100 runs one.
        for (long t = 0; t < millis; t += 100) {
            AppDriver.run(100);
            for (ActivityController<? extends Activity> screen : screens) {
                // isDestroyed keeps an already closed controller from being destroyed again on
                // later steps; a finishing screen is closed within 100 ms of program time.
                if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                    screen.pause().stop().destroy();
                }
            }
        }
    }

    /** Runs as run() does until the condition holds, for at most the given milliseconds. */
    private void runUntil(java.util.concurrent.Callable<Boolean> condition, long millis) throws Exception {
        // The condition is checked before each step, so one that already holds runs nothing; at
        // the limit it returns without failing and leaves the asserts to report.
        for (long t = 0; t < millis && !condition.call(); t += 100) {
            run(100);
        }
    }

    /** "Scan to ride" on the map home's bottom bar, past the first-time tip, to the scanner. */
    private CaptureActivity scanFromHome(MainActivity main, String qr) {
        main.findViewById(R.id.tv_scan).performClick();
        // The first-time tip dialog is dismissed before the scanner intent is taken.
        ShadowDialog.getLatestDialog().findViewById(R.id.know_id).performClick();
        AppDriver.run(600);
        if (qr != null) {
            // The property must be set before the scanner is built; null is passed when the code
            // is typed instead of scanned.
            System.setProperty("evdetra.camera.qr", qr);
        }
        CaptureActivity capture = open(CaptureActivity.class);
        SurfaceView preview = capture.findViewById(R.id.capture_preview);
        // Robolectric's fake surface holder is given its surfaceCreated calls here, which lets the
        // scanner's preview start.
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        return capture;
    }

    private List<Request> orders(int from) {
        List<Request> all = server.findAll(ORDER);
        // Taking a subList from a count recorded before the action keeps only the orders that the
        // action sent.
        return all.subList(from, all.size());
    }

    private static List<String> form(Request request) {
        // The order body is form-encoded, so splitting on & gives key=value pairs, which are
        // compared as they stand, without decoding.
        return Arrays.asList(request.body.split("&"));
    }

    private static boolean shown(String text) {
        // Looks through all dialogs shown so far, so the text counts even if a later dialog covers
        // it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (AppDriver.texts(dialog).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static Marker bike(MainActivity main, String code) {
        BaiduMap map = ((MapView) main.findViewById(R.id.bmapView)).getMap();
        for (Marker marker : map.getMarkers()) {
            // Bike markers carry the title bike and their code in the extra info; the method
            // returns null when no marker matches.
            if ("bike".equals(marker.getTitle()) && code.equals(marker.getExtraInfo().get("code"))) {
                return marker;
            }
        }
        return null;
    }

    private static void reserve(MainActivity main, String code) {
        ((MapView) main.findViewById(R.id.bmapView)).getMap().performMarkerClick(bike(main, code));
        AppDriver.run(1500);
        // tv_reserve on the marker's panel reserves that bike; two seconds let the reservation
        // finish.
        main.findViewById(R.id.tv_reserve).performClick();
        AppDriver.run(2000);
    }

    @Test
    public void scanningABikeUnlocksItOnceClosesTheScannerAndTheHomeShowsTheRide() throws Exception {
        MainActivity main = openMapHome("13800000061");
        // Baseline so that only orders from this scan are counted.
        int from = server.findAll(ORDER).size();
        CaptureActivity capture;
        try {
            capture = scanFromHome(main, "com.evdetra.bike/10000001");
            run(3000);
        } finally {
            System.clearProperty("evdetra.camera.qr");
        }
        try {
            assertEquals(1, orders(from).size());
            // Exactly one order, sent with Book=0 because this rider has no reservation.
            assertTrue(form(orders(from).get(0)).contains("Book=0"));
            assertTrue(capture.isFinishing());
            assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).toString().contains("10000001"));
        } finally {
            // The bike is locked again in finally, so a failed assert does not leave the seed bike
            // in a ride.
            server.lockBike("10000001");
        }
    }

    @Test
    public void theReservedBikeTypedOnTheCodeScreenIsSentAsBookedAndBothScreensClose() throws Exception {
        server.setVip("13800000062", true);
        MainActivity main = openMapHome("13800000062");
        reserve(main, "10000002");
        // getSubBike holds the reserved bike code statically, and it must be cleared once the ride
        // opens.
        assertEquals("10000002", MainActivity.getSubBike());
        int from = server.findAll(ORDER).size();

        CaptureActivity capture = scanFromHome(main, null);
        capture.findViewById(R.id.btn_input_bike_num).performClick();
        UnlockNumberActivity code = open(UnlockNumberActivity.class);
        for (char digit : "10000002".toCharArray()) {
            // Digit keys are found by the resource names key_0 to key_9, one click for each digit
            // of the code.
            code.findViewById(code.getResources().getIdentifier("key_" + digit, "id", code.getPackageName())).performClick();
        }
        code.findViewById(R.id.btn_confirm).performClick();
        run(2000);
        try {
            // Typing the reserved bike's code sends the order with Book=1 and that bike number.
            assertTrue(form(orders(from).get(0)).toString(), form(orders(from).get(0)).containsAll(Arrays.asList("Book=1", "BikeNum=10000002")));
            assertTrue(code.isFinishing());
            assertTrue(capture.isFinishing());
            assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).toString().contains("10000002"));
            assertNull(MainActivity.getSubBike());
        } finally {
            server.lockBike("10000002");
        }
    }

    /** Scans the Bluetooth bike's code from the map home and runs until its lock was sent the unlock. */
    private CaptureActivity unlockOverBluetooth(MainActivity main, final BikeLock lock) throws Exception {
        // The lock is powered on before the scan.
        lock.powerOn();
        try {
            final CaptureActivity capture = scanFromHome(main, "com.evdetra.bike/" + BLE_BIKE);
            // Waits up to 6 s for the UNLOCK command; callers assert the outcome themselves.
            runUntil(() -> lock.commands().contains(BikeLock.UNLOCK), 6000);
            return capture;
        } finally {
            System.clearProperty("evdetra.camera.qr");
        }
    }

    /** Lets the app's Bluetooth threads of this test end (they wait up to 1.2 s), then the lock goes away. */
    private void switchOff(BikeLock lock) {
        run(1500);
        lock.powerOff();
    }

    @Test
    public void aBluetoothLockOpensAndTheServerOpensTheTripOnTheAppsAck() throws Exception {
        MainActivity main = openMapHome("13800000063");
        BikeLock lock = new BikeLock(BLE_MAC, BLE_BIKE);
        final CaptureActivity capture = unlockOverBluetooth(main, lock);
        // The wait ends early once the bike code shows on the map home.
        runUntil(() -> AppDriver.texts(main).toString().contains(BLE_BIKE), 3000);
        try {
            assertTrue(lock.isOpen());
            assertTrue(lock.commands().toString(), lock.commands().contains(BikeLock.UNLOCK));
            Request ack = server.find(ACK);
            assertNotNull(ack);
            // The ack names the bike and carries result 1.
            assertTrue(ack.body, ack.body.contains("\"bikeNo\":\"" + BLE_BIKE + "\"") && ack.body.contains("\"result\":1"));
            assertTrue(shown(capture.getString(com.evdetra.bike.hero.R.string.unlockbyble_succeed)));
            assertTrue(capture.isFinishing());
            assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).toString().contains(BLE_BIKE));
        } finally {
            switchOff(lock);
            server.lockBike(BLE_BIKE);
        }
    }

    @Test
    public void aLockThatNeverAnswersIsSentTheUnlockOnceMoreAndNoTripOpens() throws Exception {
        MainActivity main = openMapHome("13800000064");
        // silent makes a lock that records commands but never answers.
        BikeLock lock = BikeLock.silent(BLE_MAC, BLE_BIKE);
        // Baseline for the acks, so none from earlier tests count.
        int acks = server.findAll(ACK).size();
        CaptureActivity capture = unlockOverBluetooth(main, lock);
        // Without the lock's answer within 1.5 s the app reconnects and sends the unlock once more.
        runUntil(() -> lock.commands().size() == 2, 6000);
        // The lock is switched off before the asserts, so the app's Bluetooth threads have ended.
        switchOff(lock);
        assertEquals(Arrays.asList(BikeLock.UNLOCK, BikeLock.UNLOCK), lock.commands());
        assertEquals(acks, server.findAll(ACK).size());
        assertFalse(capture.isFinishing());
        // With no answer there is no ack, the scanner stays open and the home shows no ride for
        // the bike.
        assertFalse(AppDriver.texts(main).toString().contains(BLE_BIKE));
    }

    @Test
    public void theLocksLockedNotificationReachesTheAppWithItsTime() throws Exception {
        MainActivity main = openMapHome("13800000065");
        BikeLock lock = new BikeLock(BLE_MAC, BLE_BIKE);
        final CaptureActivity capture = unlockOverBluetooth(main, lock);
        // Waits for the scanner to close after the unlock before the lock is closed.
        runUntil(capture::isFinishing, 3000);
        try {
            lock.lock();
            run(500);
            // The app posts the lock result as a sticky UnlockBluetoothMsg, so it can be read
            // after the event was sent.
            UnlockBluetoothMsg locked = EventBus.getDefault().getStickyEvent(UnlockBluetoothMsg.class);
            assertNotNull(locked);
            assertEquals(UnlockBluetoothMsg.LOCK_TYPE.LOCK, locked.getLockType());
            assertEquals(BLE_BIKE, locked.getBikeNum());
            assertTrue(locked.getIsSucceed());
            Calendar at = Calendar.getInstance();
            at.setTime(locked.getDate());
            // Only the day of the month is compared, so the check holds for any time on the day
            // the test runs.
            assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), at.get(Calendar.DAY_OF_MONTH));
            // The lock's last received command must be the byte 7, after the UNLOCK sent earlier.
            assertEquals(Byte.valueOf((byte) 7), lock.commands().get(lock.commands().size() - 1));
        } finally {
            switchOff(lock);
            server.lockBike(BLE_BIKE);
        }
    }
}
