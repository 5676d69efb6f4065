/*
 * Walks the customer-service screens reached from the centre's call-center row. It covers
 * self-service forms for a lock that will not open, a fault and illegal parking, the fee and
 * other-question pages, the service history and the progress screen. Forms get a bike number
 * either by scanning, with the QR text supplied as a system property while the capture screen
 * runs, or by typing it on UnlockNumberActivity's keypad. They get a photo by answering the
 * picker's result. Submitted reports are checked in what EvdetraRoutes recorded on the server,
 * taking the last entry of each list.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evdetra.bike.activity.CallCenterActivity;
import com.evdetra.bike.activity.CaptureActivity;
import com.evdetra.bike.activity.CentreActivity;
import com.evdetra.bike.activity.OtherActivity;
import com.evdetra.bike.activity.OtherHistoryActivity;
import com.evdetra.bike.activity.OtherServiceprogressActivity;
import com.evdetra.bike.activity.SelfServiceActivity;
import com.evdetra.bike.activity.UnlockNumberActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;
import server.EvdetraRoutes;

/** The other version's customer service: self-service reports, questions, history, progress. */
@RunWith(RobolectricTestRunner.class)
public class EvdetraServiceTest {
    /**
     * Fresh for each test from setUp; the call-center helper signs in against it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = EvdetraAccountTest.newSession();
    }

    @After
    public void tearDown() {
        // Sticky events left by one test would otherwise be delivered to subscribers in the next.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Opens the self-service form behind the given call-center button and lets it run 300 ms
     * before the caller uses it.
     */
    private SelfServiceActivity selfService(CallCenterActivity callCenter, int button) throws Exception {
        callCenter.findViewById(button).performClick();
        SelfServiceActivity self = (SelfServiceActivity) AppDriver.next();
        AppDriver.run(300);
        return self;
    }

    /**
     * Signs in with the given phone, reaches the centre and opens the call center, returning the
     * screen started next.
     */
    private CallCenterActivity callCenter(String phone) throws Exception {
        CentreActivity centre = EvdetraProfileTest.centre(server, phone);
        centre.findViewById(R.id.rl_call_center).performClick();
        return (CallCenterActivity) AppDriver.next();
    }

    /** The scan screen the form opened, reading the bike's code with the camera stand-in. */
    private void scan(String code) throws Exception {
        // The camera permission is granted before the capture screen is taken, and the QR text is
        // set as a system property that is cleared in finally, so no later scan reads it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("evdetra.camera.qr", "com.evdetra.bike/" + code);
        try {
            CaptureActivity capture = (CaptureActivity) AppDriver.next();
            SurfaceView preview = capture.findViewById(R.id.capture_preview);
            // Robolectric's fake surface holder only records callbacks, so surfaceCreated is
            // called by hand to start the preview.
            for (SurfaceHolder.Callback callback : Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(preview.getHolder());
            }
            // Runs in 300 ms steps until the capture screen finishes, at most 20 steps or 6 s.
            // Running out does not fail here; the caller's assertion on the bike number does.
            for (int i = 0; i < 20 && !capture.isFinishing(); i++) {
                AppDriver.run(300);
            }
        } finally {
            System.clearProperty("evdetra.camera.qr");
        }
    }

    /** Picks a photo in the picker the form opened. */
    private void pickPhoto(Activity host) throws Exception {
        // Takes the picker the form started, writes a 20×20 PNG named bike.png to the cache and
        // returns its path as select_result.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(host).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bike.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo.getAbsolutePath());
        Shadows.shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
    }

    @Test
    public void aBikeThatWillNotOpenIsReportedByItsScannedNumber() throws Exception {
        SelfServiceActivity self = selfService(callCenter("13900000041"), R.id.btn_unable_open_lock_call_center);
        self.findViewById(R.id.rela_bikenum).performClick();
        scan("10000001");
        // The scanned code lands in tv_bikenum without the prefix it was scanned with.
        assertEquals("10000001", ((TextView) self.findViewById(R.id.tv_bikenum)).getText().toString());
        ((EditText) self.findViewById(R.id.et_input)).setText("锁打不开");
        self.findViewById(R.id.tv_commit).performClick();
        AppDriver.run(1500);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> reports = EvdetraRoutes.faultReports(server);
        // Reports accumulate on the server, so the newest is last; this form's report carries
        // fault code 9 first.
        JsonObject report = reports.get(reports.size() - 1);
        assertEquals("10000001", report.get("bikeNo").getAsString());
        assertEquals(9, report.getAsJsonArray("faults").get(0).getAsInt());
    }

    @Test
    public void aReportAnsweredAfterItsFormIsGoneDoesNotCrash() throws Exception {
        SelfServiceActivity self = selfService(callCenter("13900000044"), R.id.btn_unable_open_lock_call_center);
        self.findViewById(R.id.rela_bikenum).performClick();
        scan("10000001");
        ((EditText) self.findViewById(R.id.et_input)).setText("锁坏了");
        // AppDriver.crashes must return an empty list, printed as [], even though the form's
        // answer arrives late.
        assertEquals("[]", AppDriver.crashes(() -> {
            self.findViewById(R.id.tv_commit).performClick();
            // The server holds the report's answer until the form has left its screen, as when
            // the phone turns while the report is on its way.
            for (boolean sent = false; !sent; Thread.sleep(10)) {
                // Idling the main looper and removing the form's fragment happen inside one block
                // synchronized on the server, so nothing else locking the server runs in between.
                // The loop polls every 10 ms until the progress dialog shows that the report was
                // sent.
                synchronized (server) {
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    sent = ShadowDialog.getLatestDialog() instanceof ProgressDialog;
                    if (sent) {
                        FragmentManager fragments = self.getSupportFragmentManager();
                        // commitNow removes the first fragment at once, before the lock is
                        // released, rather than queueing the transaction.
                        fragments.beginTransaction().remove(fragments.getFragments().get(0)).commitNow();
                    }
                }
            }
            AppDriver.run(1500);
        }).toString());
        List<JsonObject> reports = EvdetraRoutes.faultReports(server);
        // The report still reached the server with its description even though its form was gone.
        assertEquals("锁坏了", reports.get(reports.size() - 1).get("description").getAsString());
    }

    @Test
    public void aFaultAndIllegalParkingAreReportedWithAPhoto() throws Exception {
        CallCenterActivity callCenter = callCenter("13900000042");
        SelfServiceActivity fault = selfService(callCenter, R.id.btn_bike_fault_call_center);
        fault.findViewById(R.id.rela_fault).performClick();
        CaptureActivity capture = (CaptureActivity) AppDriver.next();
        capture.findViewById(R.id.btn_input_bike_num).performClick();
        UnlockNumberActivity typed = (UnlockNumberActivity) AppDriver.next();
        // Each digit is typed by clicking the view whose id is key_ followed by that digit, looked
        // up by name at run time.
        for (char digit : "10000002".toCharArray()) {
            typed.findViewById(typed.getResources().getIdentifier("key_" + digit, "id", typed.getPackageName())).performClick();
        }
        typed.findViewById(R.id.btn_confirm).performClick();
        AppDriver.run(500);
        assertEquals("10000002", ((TextView) fault.findViewById(R.id.tv_fault_bikenum)).getText().toString());
        ((CheckBox) fault.findViewById(R.id.cb_shache)).setChecked(true);
        fault.findViewById(R.id.iv_camera).performClick();
        pickPhoto(fault);
        fault.findViewById(R.id.tv_commit).performClick();
        AppDriver.run(2500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> reports = EvdetraRoutes.faultReports(server);
        JsonObject report = reports.get(reports.size() - 1);
        assertEquals("10000002", report.get("bikeNo").getAsString());
        // The report's url ends with the name of the file pickPhoto wrote.
        assertTrue(report.get("url").getAsString().endsWith("/bike.png"));

        SelfServiceActivity violation = selfService(callCenter, R.id.btn_bike_violation_call_center);
        violation.findViewById(R.id.rela_bikenum_get).performClick();
        scan("10000003");
        ((EditText) violation.findViewById(R.id.et_input)).setText("停在人行道上");
        violation.findViewById(R.id.iv_came).performClick();
        pickPhoto(violation);
        violation.findViewById(R.id.tv_commit).performClick();
        AppDriver.run(2500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Parking reports are kept apart from fault reports and name the bike as bike_no rather
        // than bikeNo.
        List<JsonObject> parkings = EvdetraRoutes.parkingReports(server);
        JsonObject parking = parkings.get(parkings.size() - 1);
        assertEquals("10000003", parking.get("bike_no").getAsString());
        assertTrue(parking.get("url").getAsString().endsWith("/bike.png"));
    }

    @Test
    public void questionsServiceHistoryAndProgress() throws Exception {
        CallCenterActivity callCenter = callCenter("13900000043");
        SelfServiceActivity cost = selfService(callCenter, R.id.btn_bike_cost_call_center);
        AppDriver.run(1000);
        // The fee page lists member and ordinary-user rates per half hour.
        assertTrue(AppDriver.texts(cost).toString(), AppDriver.texts(cost).containsAll(Arrays.asList("会员每半小时0.5元", "普通用户每半小时1.0元")));

        SelfServiceActivity other = selfService(callCenter, R.id.rl_other_problems);
        other.findViewById(R.id.rela_login).performClick();
        OtherActivity page = (OtherActivity) AppDriver.next();
        WebView web = (WebView) page.findViewById(R.id.webview);
        // Other questions open a WebView on the server's customer-service static pages.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "sharingbike/v1.0/customer_service/static/"));

        // A finished ride is made first so the service history has a row to pick.
        AppDriver.unlockByCode("10000004");
        server.lockBike("10000004");
        callCenter.findViewById(R.id.tv_all_journey_list).performClick();
        OtherHistoryActivity history = (OtherHistoryActivity) AppDriver.next();
        AppDriver.run(1500);
        ListView list = (ListView) history.findViewById(R.id.lv_other_his);
        // The row view is built from the adapter, and picking it opens a fault form already
        // holding that ride's bike number.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SelfServiceActivity fault = (SelfServiceActivity) AppDriver.next();
        AppDriver.run(300);
        assertEquals("10000004", ((TextView) fault.findViewById(R.id.tv_fault_bikenum)).getText().toString());

        callCenter.findViewById(R.id.rl_complain_progress).performClick();
        OtherServiceprogressActivity progress = (OtherServiceprogressActivity) AppDriver.next();
        // The progress screen's service_pre view dials the service number.
        progress.findViewById(R.id.service_pre).performClick();
        assertEquals("tel:0555-01000000", Shadows.shadowOf(progress).getNextStartedActivity().getDataString());
    }
}
