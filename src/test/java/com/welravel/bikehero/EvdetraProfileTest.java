/*
 * Exercises the personal centre reached after sign-in: ride totals and the mall link, the avatar
 * flow from picker through crop to upload, and nickname and real-name changes. Each test starts
 * from a fresh session from EvdetraAccountTest.newSession and signs in with its own phone number.
 * It then reaches the centre through the intent that sign-in opened; the centre helper packages
 * that sequence so other test classes can use it. Results are read from views, from the latest
 * toast and from what the EvdetraRoutes server recorded.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.evdetra.bike.activity.CentreActivity;
import com.evdetra.bike.activity.NickNameActivity;
import com.evdetra.bike.activity.PersonalInfoActivity;
import com.evdetra.bike.activity.RealNameActivity;
import com.evdetra.bike.activity.SelectPicShowActivity;
import com.welravel.bikehero.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import server.BackendServer;
import server.EvdetraRoutes;

/** The other version's personal centre: profile totals, mall, personal info, avatar, nickname, real name. */
@RunWith(RobolectricTestRunner.class)
public class EvdetraProfileTest {
    /**
     * Backend for the current test, replaced in setUp; the static helper takes it as an argument
     * rather than reading this field.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = EvdetraAccountTest.newSession();
    }

    /** Signs in on the other version's sign-in and shows the centre it opens. */
    static CentreActivity centre(BackendServer server, String phone) throws Exception {
        EvdetraAccountTest.signIn(server, phone, null);
        // Starting the centre with the very intent that sign-in fired keeps whatever extras it
        // carries; the assertion fails the test early if sign-in opened no centre.
        Intent opened = AppDriver.opened(CentreActivity.class);
        assertNotNull(opened);
        CentreActivity centre = AppDriver.start(CentreActivity.class, opened);
        AppDriver.run(1500);
        return centre;
    }

    @Test
    public void theCentreShowsTheMembersTotalsAndOpensTheMall() throws Exception {
        EvdetraAccountTest.signIn(server, "13900000011", null);
        Intent opened = AppDriver.opened(CentreActivity.class);
        // A ride is unlocked and, after more than a second, locked before the centre starts, so
        // the duration total counted in seconds is at least 1 when the centre loads it.
        AppDriver.unlockByCode("10000002");
        Thread.sleep(1100);
        server.lockBike("10000002");
        CentreActivity centre = AppDriver.start(CentreActivity.class, opened);
        AppDriver.run(1500);

        assertEquals("13900000011", ((TextView) centre.findViewById(R.id.user_phonenum)).getText().toString());
        assertEquals("秒", ((TextView) centre.findViewById(R.id.tv_time_unit)).getText().toString());
        assertTrue(Integer.parseInt(((TextView) centre.findViewById(R.id.tv_riding_duration)).getText().toString()) >= 1);

        // The mall row is expected to send a VIEW intent to the server's static mall page rather
        // than open an in-app screen.
        centre.findViewById(R.id.rl_shopping).performClick();
        AppDriver.run(1000);
        Intent mall = Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mall.getAction());
        assertTrue(mall.getDataString().endsWith("/static/mall.html"));
    }

    @Test
    public void aPickedPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
        CentreActivity centre = centre(server, "13900000012");
        centre.findViewById(R.id.user_icon).performClick();
        PersonalInfoActivity info = (PersonalInfoActivity) AppDriver.next();
        assertTrue(AppDriver.texts(info).contains("13900000012"));

        info.findViewById(R.id.rl_head_portrait).performClick();
        Intent picker = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("me.nereo.multi_image_selector.MultiImageSelectorActivity", picker.getComponent().getClassName());
        // A real 40×30 PNG is written to the cache so the crop screen has a decodable file at the
        // path handed back in the picker's select_result list.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<String>();
        picked.add(photo.getAbsolutePath());
        Shadows.shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        SelectPicShowActivity crop = (SelectPicShowActivity) AppDriver.next();
        crop.findViewById(R.id.btn_commit).performClick();
        AppDriver.run(2000);

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Uploads are keyed as avatar: plus the phone; fetching the stored URL and getting 200
        // shows that the server actually serves the uploaded file.
        String avatar = EvdetraRoutes.uploads(server).get("avatar:13900000012");
        assertTrue(avatar.endsWith("/headProtrait.png"));
        assertEquals(200, ((HttpURLConnection) new URL(avatar).openConnection()).getResponseCode());
    }

    @Test
    public void theNicknameChangesAndTheRealNameIsVerified() throws Exception {
        CentreActivity centre = centre(server, "13900000013");
        centre.findViewById(R.id.user_icon).performClick();
        PersonalInfoActivity info = (PersonalInfoActivity) AppDriver.next();

        // A saved nickname replaces the text of the centre's user_phonenum view, which showed the
        // phone number before.
        info.findViewById(R.id.rl_nickname).performClick();
        NickNameActivity nick = (NickNameActivity) AppDriver.next();
        ((EditText) nick.findViewById(R.id.et_nick)).setText("小明");
        nick.findViewById(R.id.tv_share).performClick();
        AppDriver.run(1000);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", ((TextView) centre.findViewById(R.id.user_phonenum)).getText().toString());

        info.findViewById(R.id.rl_info_real_name_attestation).performClick();
        RealNameActivity realName = (RealNameActivity) AppDriver.next();
        ((EditText) realName.findViewById(R.id.et_user_name)).setText("王小明");
        ((EditText) realName.findViewById(R.id.et_identity_num)).setText("12345");
        // The first identity number is rejected with the failure toast; the second, entered on the
        // same screen, succeeds and opens MainActivity.
        realName.findViewById(R.id.btn_confirm_num).performClick();
        AppDriver.run(1000);
        assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());

        ((EditText) realName.findViewById(R.id.et_identity_num)).setText("11010519491231002X");
        realName.findViewById(R.id.btn_confirm_num).performClick();
        AppDriver.run(1000);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppDriver.opened(MainActivity.class));
    }
}
