/*
 * Checks the settings screens reached from the centre, the hidden test mode that bike code
 * 99999999 unlocks, and the two frequent addresses set from the find-bike screen. Test mode
 * changes the static flags GlobalVars.isDebugModeUIDisplay and isUsingBLE, which tearDown puts
 * back to false and true for later tests. Address choices are made by feeding
 * FrequentlyAddressActivity a ready input-tips answer and picking its first row.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.evdetra.bike.activity.AboutUsActivity;
import com.evdetra.bike.activity.AccountSecurityActivity;
import com.evdetra.bike.activity.CentreActivity;
import com.evdetra.bike.activity.FindBikeActivity;
import com.evdetra.bike.activity.FrequentlyAddressActivity;
import com.evdetra.bike.activity.SettingActivity;
import com.evdetra.bike.activity.TestModeActivity;
import com.evdetra.bike.activity.UnlockNumberActivity;
import com.evdetra.bike.activity.UserAgreement;
import com.evdetra.ble.GlobalVars;
import com.evdetra.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** The other version's settings, hidden test mode and frequent addresses. */
@RunWith(RobolectricTestRunner.class)
public class EvdetraSettingsTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test signs in against a fresh session from EvdetraAccountTest.
        server = EvdetraAccountTest.newSession();
    }

    @After
    public void tearDown() {
        GlobalVars.isDebugModeUIDisplay = false;
        GlobalVars.isUsingBLE = true;
    }

    @Test
    public void theSettingsShowTheAccountTheAppAndTheAgreement() throws Exception {
        CentreActivity centre = EvdetraProfileTest.centre(server, "13900000051");
        centre.findViewById(R.id.rl_setting).performClick();
        SettingActivity setting = (SettingActivity) AppDriver.next();

        setting.findViewById(R.id.rl_account_security).performClick();
        AccountSecurityActivity account = (AccountSecurityActivity) AppDriver.next();
        // Account security shows the signed-in phone, and about shows the app's own name string.
        assertEquals("13900000051", ((TextView) account.findViewById(R.id.tv_phone_number)).getText().toString());

        setting.findViewById(R.id.rl_about_us).performClick();
        AboutUsActivity about = (AboutUsActivity) AppDriver.next();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());

        setting.findViewById(R.id.tv_user_agreement).performClick();
        UserAgreement agreement = (UserAgreement) AppDriver.next();
        // The agreement page is loaded from the server's static partner path.
        assertEquals(server.baseUrl() + "sharingbike/v1.0/customer_service/static/partner/agreement.html",
                Shadows.shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void theBikeNumber99999999OpensTheTestModeInTheCentre() throws Exception {
        EvdetraAccountTest.signIn(server, "13900000052", null);
        // Both centre screens start from the same sign-in intent, so only the code unlocked in
        // between differs: the debug row is hidden before it and visible after.
        Intent opened = AppDriver.opened(CentreActivity.class);
        CentreActivity before = AppDriver.start(CentreActivity.class, opened);
        assertEquals(View.GONE, before.findViewById(R.id.rl_debugmode).getVisibility());

        AppDriver.unlockByCode("99999999");
        CentreActivity centre = AppDriver.start(CentreActivity.class, opened);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_debugmode).getVisibility());
        centre.findViewById(R.id.rl_debugmode).performClick();
        TestModeActivity testMode = (TestModeActivity) AppDriver.next();
        // Turning Bluetooth off in test mode clears the static flag and stores false under
        // isUsingBLE. The stored value is read here with true as the default, so a missing value
        // would fail.
        testMode.findViewById(R.id.testmode_bluetooth).performClick();

        assertFalse(GlobalVars.isUsingBLE);
        assertEquals(Boolean.FALSE, SPUtils.get(RuntimeEnvironment.getApplication(), "isUsingBLE", true));
    }

    /**
     * Builds one tip with the given name, a fixed district and a position, and hands it to the
     * editor as the tips service's reply with code 1000. It then picks the first row of the list
     * the editor fills.
     */
    private static void choose(FrequentlyAddressActivity editor, String name, double lat, double lon) {
        Tip tip = new Tip();
        tip.setName(name);
        tip.setDistrict("东城区");
        tip.setPostion(new LatLonPoint(lat, lon));
        List<Tip> tips = new ArrayList<Tip>();
        tips.add(tip);
        // The AMap input-tips service's answer to what the user typed.
        editor.onGetInputtips(tips, 1000);
        ListView results = (ListView) editor.findViewById(R.id.address_listview);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        AppDriver.run(1000);
    }

    @Test
    public void theTwoFrequentAddressesAreSetThenChosenAsTheDestination() throws Exception {
        EvdetraAccountTest.signIn(server, "13900000053", null);
        FindBikeActivity find = AppDriver.start(FindBikeActivity.class);
        AppDriver.run(1000);
        // The shadow records the for-result intents the find screen starts and delivers the
        // results fed back to it.
        ShadowActivity shadow = Shadows.shadowOf(find);

        find.findViewById(R.id.rl_frequently_address_1).performClick();
        ShadowActivity.IntentForResult left = shadow.getNextStartedActivityForResult();
        choose(AppDriver.start(FrequentlyAddressActivity.class, left.intent), "景山公园", 39.9250, 116.3970);
        // The find screen receives RESULT_CANCELED with no data; the test checks the saved
        // addresses through the common_address request the server recorded.
        shadow.receiveResult(left.intent, Activity.RESULT_CANCELED, null);
        AppDriver.run(1000);

        find.findViewById(R.id.rl_frequently_address_2).performClick();
        ShadowActivity.IntentForResult right = shadow.getNextStartedActivityForResult();
        choose(AppDriver.start(FrequentlyAddressActivity.class, right.intent), "北海公园", 39.9260, 116.3890);
        shadow.receiveResult(right.intent, Activity.RESULT_CANCELED, null);
        AppDriver.run(1000);
        assertTrue(server.find("sharingbike/v1.0/personal_center/user/13900000053/common_address").body.contains("rightAddress"));

        // With the second address set, clicking its row finishes the find screen with a result
        // holding that address's LatLonPoint, the 39.9260 latitude chosen above.
        find.findViewById(R.id.rl_frequently_address_2).performClick();
        assertTrue(find.isFinishing());
        Intent chosen = shadow.getResultIntent();
        assertNotNull(chosen);
        LatLonPoint point = chosen.getParcelableExtra("LatLonPoint");
        assertEquals(39.9260, point.getLatitude(), 1e-6);
    }
}
