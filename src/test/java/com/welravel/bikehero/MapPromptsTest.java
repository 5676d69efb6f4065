/*
 * Drives the map home in a Robolectric sandbox and checks what it raises without being asked: the
 * cannot-ride dialog, the location and Bluetooth prompts, the campaign banner and floating icon,
 * the identity request, and the discount-card offer. Each test gets the shared backend server from
 * AppDriver, sets any server state for its own mobile before signing in, and then starts
 * MainActivity. It lets queued work run for a fixed number of milliseconds and then reads dialogs,
 * view texts and started intents. Only one test signs in no one, and that test checks the device
 * prompts.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;

import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.certifacation.CertifacationActivity;
import com.welravel.bikehero.main.member.RechartMemberActivity;
import com.welravel.bikehero.main.mycredit.activity.CreditListActivity;
import com.welravel.bikehero.main.myinvate.MyInvateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.AccountRoutes;
import server.BackendServer;

/** What the map home offers or asks on its own: dialogs, prompts, banners and the card offer. */
@RunWith(RobolectricTestRunner.class)
public class MapPromptsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
    }

    @Test
    public void lowCreditShowsTheCannotRideDialogWithItsComplaint() throws Exception {
        // A VIP member with an integral of 40 is the case that brings up the cannot-ride dialog,
        // and the assertion below expects that 40 in the dialog's text.
        server.setVip("13800000031", true);
        server.setIntegral("13800000031", 40);
        AppDriver.signIn("13800000031");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppDriver.run(3000);
        // The dialog is read only after a full pause-to-resume cycle that follows the first 3000
        // ms run, so the check covers what the home raises when it returns to the foreground.
        controller.pause().stop().restart().start().resume();
        AppDriver.run(1500);
        Dialog cannot = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(cannot).toString(), AppDriver.texts(cannot).toString().contains("40"));
        // The complaint button in that dialog must lead to the credit list.
        cannot.findViewById(R.id.complain).performClick();
        assertNotNull(AppDriver.opened(CreditListActivity.class));
    }

    @Test
    public void locationAndBluetoothPromptsOpenTheSystemSettings() {
        // This test grants no location permission, unlike the offer test, and it expects the
        // prompt carrying the go-to-settings button.
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(1000);
        Dialog location = AppDriver.dialogShowing(main.getString(R.string.dialog_btn_main_go_setting));
        AppDriver.click(location.getWindow().getDecorView(), main.getString(R.string.dialog_btn_main_go_setting));
        AppDriver.run(100);
        // The settings screen is read from the application's queue of started activities. The
        // Bluetooth request below is read from the activity's for-result queue instead, because it
        // is started for a result.
        Intent settings = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        main.findViewById(R.id.tv_bluetooth).performClick();
        // The Bluetooth prompt's open button must request the system enable dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.open_id).performClick();
        Intent enable = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
    }

    @Test
    public void bannerAndFloatingIconOpenTheCampaign() throws Exception {
        AppDriver.signIn("13800000032");
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(3000);
        assertTrue(AppDriver.texts(main).contains("寻宝活动进行中"));
        main.findViewById(R.id.layout_open_member).performClick();
        Intent campaign = AppDriver.opened(MyInvateActivity.class);
        // Only the end of the URL is compared, so the check holds whatever base address the server
        // runs on.
        assertTrue(campaign.getStringExtra("url").endsWith("api/activity/returnActivityInfo?activityId=1"));
        main.findViewById(R.id.activity_icon).performClick();
        assertNotNull(AppDriver.opened(MyInvateActivity.class));
    }

    @Test
    public void theFloatingIconAsksAnUncertifiedMemberForIdentity() throws Exception {
        // Certification is switched off for this mobile on the server before sign-in, so the home
        // loads an uncertified member.
        AccountRoutes.setCertify(server, "13800000034", false);
        AppDriver.signIn("13800000034");
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(3000);
        AppDriver.opened(CertifacationActivity.class); // looks past what the start itself opened
        main.findViewById(R.id.activity_icon).performClick();
        assertNotNull(AppDriver.opened(CertifacationActivity.class));
    }

    @Test
    public void theDiscountCardOfferLeadsToMembership() throws Exception {
        AppDriver.signIn("13800000033");
        // Location is granted before the home starts, so the location prompt is not the latest
        // dialog when the offer is looked up.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(3000);
        Dialog offer = AppDriver.dialogShowing("The offer ends tonight");
        offer.findViewById(R.id.tv_bttext).performClick();
        Intent membership = AppDriver.opened(RechartMemberActivity.class);
        // The membership screen must receive the offer's card data as a serializable extra.
        assertNotNull(membership.getSerializableExtra("discountcarddata"));
    }
}
