/*
 * Robolectric tests that drive the real screens against the local backend from AppDriver.server()
 * and check both the UI and what the server received or stored. setUp reopens ButterKnife's static
 * click gate, and the tap helpers idle the main looper after each click so debounced clicks come
 * back and posted work runs. screen and nextForResult start the very activity the code under test
 * asked for, so a test walks screen to screen as a user would; screens opened for a result hand it
 * back through receiveResult. Each test signs in its own phone number, and tests that change a
 * shared server release restore it in finally.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.car.qijia.thinker.photo.view.ImageSelectorActivity;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.WebViewActivity;
import com.welravel.bikehero.main.bindphone.BindPhoneActivity;
import com.welravel.bikehero.main.campaign.CampaignListActivity;
import com.welravel.bikehero.main.certifacation.AbNormalCFTActivity;
import com.welravel.bikehero.main.certifacation.CertifacationActivity;
import com.welravel.bikehero.main.messagecenter.MessageCenterActivity;
import com.welravel.bikehero.main.myinvate.MyInvateActivity;
import com.welravel.bikehero.main.mycredit.activity.AppealDetailActivity;
import com.welravel.bikehero.main.mycredit.activity.MyCreditActivity;
import com.welravel.bikehero.main.personal.FixUserNameActivity;
import com.welravel.bikehero.main.personal.PersonalActivity;
import com.welravel.bikehero.main.repalcephone.ReplacePhoneActivity;
import com.welravel.bikehero.main.repalcephone.ReplacePhoneingActivity;
import com.welravel.bikehero.main.set.SetActivity;
import com.welravel.bikehero.main.userguide.UserGuideActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import server.AccountRoutes;
import server.BackendServer;
import server.Request;
import vc.thinker.colours.client.ApiClient;
import vc.thinker.tools.b.SpUtils;

/** The account: sign-in and sign-out, the drawer, identity, profile edits, messages, lists and web pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The shared backend; tests both set member state on it and read back the requests it received
     * through find.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
        // ButterKnife's click debouncing is static: a test that ended between a click and the
        // looper turn that re-enables clicks leaves them off for the next application.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // setAccessible is needed because the field is not visible from this package.
        enabled.setAccessible(true);
        // The target is null because the field is static; true lets the first tap of this test
        // through.
        enabled.set(null, true);
    }

    /** Taps the view, then lets the looper turn once, as between two taps of a user. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs everything queued so far, including the debouncer's re-enable; without it a
        // second tap in the same test would be swallowed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Dialog dialog, int id) {
        // Dialog views live in the dialog's own window, so they must be looked up there and not
        // through the activity.
        dialog.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of that class the program asked to open, started. */
    private static <T extends Activity> T screen(Class<T> cls) {
        // A null intent means the screen was never requested, which the assert turns into a named
        // failure.
        Intent intent = AppDriver.opened(cls);
        assertNotNull(cls.getSimpleName() + " not opened", intent);
        // Starting with the requested intent keeps its extras, such as ids and URLs, on the new
        // screen.
        return AppDriver.start(cls, intent);
    }

    private static String token() {
        // The stored access token; null or empty means signed out, and after sign-in it must equal
        // the server's token for the member.
        return SpUtils.get(RuntimeEnvironment.getApplication(), "RADISHSAAS_IS_BIND");
    }

    private static MainActivity openMapHome() {
        // A fresh home screen each time, so the drawer is built from the latest stored sign-in and
        // server state.
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(3000);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen the activity asked to open for a result, started. */
    private static Activity nextForResult(Activity activity, ShadowActivity.IntentForResult[] asked) throws Exception {
        // The one-element array is an out-parameter: the caller needs the original request intent
        // later to deliver the result with receiveResult.
        asked[0] = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(asked[0]);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(asked[0].intent.getComponent().getClassName());
        return AppDriver.start(cls, asked[0].intent);
    }

    /** Picks the photo in the image picker the screen opened and hands it back. */
    private static void pickPhoto(Activity activity) throws Exception {
        // The photo goes in the public Pictures directory so that the picker's list has an item at
        // position 0 to click.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "photo.png");
        // Written only once; later calls in the run reuse the same 40×30 PNG (PNG ignores the
        // quality argument).
        if (!photo.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            FileOutputStream out = new FileOutputStream(photo);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity picker = nextForResult(activity, asked);
        assertTrue(picker instanceof ImageSelectorActivity);
        // The picker's list is found by walking its view tree, so no view id of the picker is
        // needed.
        ListView list = findList(picker.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Robolectric does not route results by itself: the picker's result code and intent are
        // fed back to the opener against its original request.
        Shadows.shadowOf(activity).receiveResult(asked[0].intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        // Gives the opener time to handle the returned photo, such as uploading it, before the
        // caller asserts.
        AppDriver.run(1000);
    }

    /**
     * Depth-first in child order; the first ListView found wins, and null means there is none in
     * the tree.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled or spanned texts still match;
        // the first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measuring and laying out the whole window at 1080×4000 makes list rows get created and
     * bound, so their texts can be read; the tall height lets rows further down be built too.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    @Test
    public void signInWithTheSmsCodeRefusingAWrongOneThenSignOutInSettings() throws Exception {
        MainActivity main = openMapHome();
        // Signed out, the message icon sends the user to phone binding instead of the messages.
        tap(main, R.id.message_icon);
        Activity bind = screen(BindPhoneActivity.class);
        type(bind, R.id.et_phone, "13912340001");
        tap(bind, R.id.tv_get_code);
        AppDriver.run(500);
        // After a code is sent, the get-code button stays disabled during its countdown.
        assertFalse(bind.findViewById(R.id.tv_get_code).isEnabled());
        type(bind, R.id.et_code, "0000");
        tap(bind, R.id.tv_login);
        AppDriver.run(500);
        assertNotNull(AppDriver.dialogShowing("验证码错误"));
        // A refused code stores nothing; before any sign-in the key may be absent (null) or empty.
        assertTrue(token() == null || token().isEmpty());

        // The code the server actually sent for this number.
        type(bind, R.id.et_code, server.smsCode("13912340001"));
        tap(bind, R.id.tv_login);
        AppDriver.run(500);
        assertNotNull(AppDriver.opened(MainActivity.class));
        // Sign-in returns home and stores exactly the token the server issued to the member.
        assertEquals(server.member("13912340001").token, token());

        main = openMapHome();
        tap(main, R.id.my_set);
        Activity set = screen(SetActivity.class);
        assertEquals("Version 1.0.0", text(set, R.id.tv_version));
        tap(set, R.id.cb_daily_message);
        AppDriver.run(500);
        // The settings tap has to reach the server's daily-message switch with switchType "0".
        assertEquals("0", server.find("api/new/message/sys_dailySwitch").param("switchType"));

        tap(set, R.id.tv_logout);
        AppDriver.run(500);
        Dialog signedOut = AppDriver.dialogShowing("Signed out");
        AppDriver.click(signedOut.getWindow().getDecorView(), "Got it");
        // Sign-out clears the stored token and personal data locally, and the server's token for
        // the member is gone too.
        assertTrue(token().isEmpty());
        assertTrue(SpUtils.get(set, "RADISHSAAS_PERSONAL_DATA").isEmpty());
        // The other version's sign-in keys, which the program's sign-in wrote, go too.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(set).contains("encryption_str"));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(set).contains("save_user_num"));
        assertNull(server.member("13912340001").token);
        assertNotNull(AppDriver.opened(BindPhoneActivity.class));
        // After sign-out, the message icon again leads to phone binding.
        main = openMapHome();
        tap(main, R.id.message_icon);
        assertNotNull(AppDriver.opened(BindPhoneActivity.class));
    }

    @Test
    public void theDrawerShowsProfileBalanceCardAndUpdateDotAndItsRowsOpenTheirScreens() throws Exception {
        server.setBalance("13912340002", 12.5);
        // Releasing 1.1.0, newer than the installed 1.0.0, is what makes the update dot appear;
        // finally puts 1.0.0 back for the other tests.
        AccountRoutes.release(server, "1.1.0");
        try {
            AppDriver.signIn("13912340002");
            MainActivity main = openMapHome();
            // The phone shows its first three and last four digits with four stars between.
            assertEquals("139****0002", text(main, R.id.userName));
            // A balance of 12.5 is shown as "12.5 yuan".
            assertEquals("12.5 yuan", text(main, R.id.wallet_count));
            assertEquals(main.getString(R.string.my_ll12), text(main, R.id.textView3));
            assertNotNull(server.find("api/member/scard_info"));
            assertEquals(View.VISIBLE, main.findViewById(R.id.person_layout).findViewById(R.id.message_tips_icon).getVisibility());

            int[] rows = {R.id.head_modify, R.id.iv_tofixname, R.id.my_activity, R.id.my_guide, R.id.my_invate, R.id.vip_ll, R.id.my_set};
            Class<?>[] screens = {PersonalActivity.class, FixUserNameActivity.class, CampaignListActivity.class,
                    UserGuideActivity.class, MyInvateActivity.class, MyCreditActivity.class, SetActivity.class};
            // AppDriver.opened clears earlier starts from the queue, so each
            // getNextStartedActivity below returns the screen of the row just tapped.
            AppDriver.opened(MainActivity.class);
            // rows and screens pair by index; for this certified member my_activity opens
            // campaigns, while the certification test shows it opening identity checking for an
            // uncertified one.
            for (int i = 0; i < rows.length; i++) {
                tap(main, rows[i]);
                Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            }
            // Settings seen: the new version no longer shows the dot.
            main = openMapHome();
            assertEquals(View.GONE, main.findViewById(R.id.person_layout).findViewById(R.id.message_tips_icon).getVisibility());
        } finally {
            AccountRoutes.release(server, "1.0.0");
        }
    }

    @Test
    public void certifyNameAndIdNumberCheckedByTheAppThenTheServer() throws Exception {
        AccountRoutes.setCertify(server, "13912340003", false);
        AppDriver.signIn("13912340003");
        MainActivity main = openMapHome();
        // For an uncertified member, the campaigns row opens identity checking first.
        tap(main, R.id.my_activity);
        Activity cert = screen(CertifacationActivity.class);
        AppDriver.run(500);
        assertEquals(View.VISIBLE, cert.findViewById(R.id.tv_skipident).getVisibility());

        type(cert, R.id.name_id, "张三");
        type(cert, R.id.ID_number, "1101051949123");
        tap(cert, R.id.certifition_button);
        // A 13-character number is rejected by the app itself with a toast, and nothing is sent to
        // the server.
        assertEquals("Please enter a valid ID number", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("api/member/identity_card"));

        // An 18-character number that passes the app's check but that the server refuses shows the
        // server's message in a dialog.
        type(cert, R.id.ID_number, "110105194912310021");
        tap(cert, R.id.certifition_button);
        AppDriver.run(500);
        assertNotNull(AppDriver.dialogShowing("身份证号码不正确"));

        type(cert, R.id.ID_number, "11010519491231002x");
        tap(cert, R.id.certifition_button);
        AppDriver.run(500);
        // A trailing lowercase x is accepted and sent upper-cased.
        assertEquals("11010519491231002X", server.find("api/member/identity_card").param("idCard"));
        assertNotNull(AppDriver.opened(MainActivity.class));
        assertTrue(AccountRoutes.profile(server, "13912340003").get("certify").getAsBoolean());
    }

    @Test
    public void certifyingFromTheProfileMarksItsIdentityRowCompleted() throws Exception {
        AccountRoutes.setCertify(server, "13912340012", false);
        AppDriver.signIn("13912340012");
        Activity personal = AppDriver.start(PersonalActivity.class);
        // The identity row starts as not certified.
        assertEquals(personal.getString(R.string.ident_no), text(personal, R.id.tv_my_message));
        tap(personal, R.id.layout_my_message);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity cert = nextForResult(personal, asked);
        type(cert, R.id.name_id, "王五");
        type(cert, R.id.ID_number, "110105198506151236");
        tap(cert, R.id.certifition_button);
        AppDriver.run(500);
        assertTrue(cert.isFinishing());
        // The certification screen's result has to be fed back by hand before the profile row
        // updates.
        Shadows.shadowOf(personal).receiveResult(asked[0].intent, Shadows.shadowOf(cert).getResultCode(), Shadows.shadowOf(cert).getResultIntent());
        assertEquals(personal.getString(R.string.text_complated), text(personal, R.id.tv_my_message));
    }

    @Test
    public void anIdBoundElsewhereOffersTheAppealWithTwoPhotos() throws Exception {
        AccountRoutes.setCertify(server, "13912340004", false);
        AppDriver.signIn("13912340004");
        Activity cert = AppDriver.start(CertifacationActivity.class);
        type(cert, R.id.name_id, "李四");
        type(cert, R.id.ID_number, "110105198001011238");
        // Readies the second member before the first member's submission binds the number.
        AccountRoutes.setCertify(server, "13912340005", false);
        tap(cert, R.id.certifition_button);
        AppDriver.run(500);
        // The same number again from another account.
        AppDriver.signIn("13912340005");
        cert = AppDriver.start(CertifacationActivity.class);
        type(cert, R.id.name_id, "李四");
        type(cert, R.id.ID_number, "110105198001011238");
        tap(cert, R.id.certifition_button);
        AppDriver.run(500);
        Dialog bound = AppDriver.dialogShowing("该身份证已绑定其他账号");
        assertNotNull(bound);
        tap(bound, R.id.findback);
        Activity appeal = screen(AbNormalCFTActivity.class);
        // The appeal screen arrives with the refused number already filled in.
        assertEquals("110105198001011238", text(appeal, R.id.tv_abnormal_num));

        // Uploads are counted before and after, so files uploaded by earlier tests do not affect
        // the expected two.
        int uploads = AccountRoutes.uploads(server).size();
        tap(appeal, R.id.iv_uploadcard);
        pickPhoto(appeal);
        tap(appeal, R.id.iv_uploadface);
        pickPhoto(appeal);
        tap(appeal, R.id.tv_abnormal_commit);
        AppDriver.run(1500);
        assertEquals(2, AccountRoutes.uploads(server).size() - uploads);
        Request data = server.find("api/member/upload_idcard_data");
        assertNotNull(data);
        // The picked photo is a PNG, but the face image URL sent with the appeal ends in .jpg.
        assertTrue(data.param("faceImgUrl").endsWith(".jpg"));
        assertNotNull(AppDriver.opened(MainActivity.class));
    }

    @Test
    public void skipTheIdentityCheckWhereTheServerOffersIt() throws Exception {
        AccountRoutes.setCertify(server, "13912340006", false);
        AppDriver.signIn("13912340006");
        Activity cert = AppDriver.start(CertifacationActivity.class);
        AppDriver.run(500);
        tap(cert, R.id.tv_skipident);
        // Skipping first shows a dialog that includes the skip period, which is found by its "7
        // days" text.
        Dialog skip = AppDriver.dialogShowing("7 days");
        assertNotNull(skip);
        tap(skip, R.id.tv_iknow);
        AppDriver.run(500);
        // Confirming sends the member's own mobile number to record the skip.
        assertEquals("13912340006", server.find("api/member/save_skip_ident").param("mobile"));
        assertNotNull(AppDriver.opened(MainActivity.class));
        // The server profile then marks the member as having skipped certification.
        assertTrue(AccountRoutes.profile(server, "13912340006").get("skipCertify").getAsBoolean());
    }

    @Test
    public void changeTheAvatarAndTheNickname() throws Exception {
        AppDriver.signIn("13912340007");
        MainActivity main = openMapHome();
        tap(main, R.id.head_modify);
        Activity personal = screen(PersonalActivity.class);

        tap(personal, R.id.layout_head);
        pickPhoto(personal);
        AppDriver.run(500);
        String head = AccountRoutes.profile(server, "13912340007").get("headImgPath").getAsString();
        // The message argument prints the stored path if the check fails: it must be a .jpg on the
        // local server.
        assertTrue(head, head.startsWith("http://127.0.0.1:") && head.endsWith(".jpg"));
        assertEquals(head, server.find("api/member/modify_head").param("headImgPath"));
        // Fetching the URL proves the uploaded file is actually served, not just recorded.
        assertEquals(200, ((HttpURLConnection) new URL(head).openConnection()).getResponseCode());

        tap(personal, R.id.layout_nickname);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity fix = nextForResult(personal, asked);
        // The nickname editor opens prefilled with the current name, which for a new member is the
        // masked phone.
        assertEquals("139****0007", text(fix, R.id.et_nickname));
        type(fix, R.id.et_nickname, "Rider7");
        tap(fix, R.id.tv_save);
        AppDriver.run(500);
        assertTrue(fix.isFinishing());
        // As with certification, the editor's result is delivered by hand before the profile shows
        // the new name.
        Shadows.shadowOf(personal).receiveResult(asked[0].intent, Shadows.shadowOf(fix).getResultCode(), Shadows.shadowOf(fix).getResultIntent());
        assertEquals("Rider7", text(personal, R.id.tv_nickname));
        assertEquals("Rider7", AccountRoutes.profile(server, "13912340007").get("nickname").getAsString());
    }

    @Test
    public void replaceThePhoneNumberWithAVoiceThenAnSmsCode() throws Exception {
        AppDriver.signIn("13912340008");
        Activity personal = AppDriver.start(PersonalActivity.class);
        tap(personal, R.id.layout_phone);
        Activity current = screen(ReplacePhoneActivity.class);
        // The current number is shown split 3-4-4 with spaces.
        assertEquals("Current number: 139 1234 0008", text(current, R.id.tv_currentnum));
        tap(current, R.id.replace);
        Activity replacing = screen(ReplacePhoneingActivity.class);

        type(replacing, R.id.replacenum, "13912340009");
        // Typing a full 11-digit number enables the SMS button.
        assertTrue(replacing.findViewById(R.id.tv_get_authnum).isEnabled());
        tap(replacing, R.id.ll_voiceauth);
        AppDriver.run(500);
        assertNotNull(server.find("api/member/replace_phone_voice_code"));
        // Asking for the voice code also starts the countdown on the SMS button, which stays
        // disabled with a "Resend (" label.
        assertFalse(replacing.findViewById(R.id.tv_get_authnum).isEnabled());
        assertTrue(text(replacing, R.id.tv_get_authnum).startsWith("Resend ("));
        // The 60 s countdown ends: the SMS code can be asked for.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(replacing.findViewById(R.id.tv_get_authnum).isEnabled());
        tap(replacing, R.id.tv_get_authnum);
        AppDriver.run(500);
        assertEquals("13912340009", server.find("api/member/replace_phone_code").param("mobile"));

        type(replacing, R.id.authnum, "9999");
        tap(replacing, R.id.confirm);
        AppDriver.run(500);
        // A wrong code is reported inline in tv_authdes rather than in a dialog.
        assertEquals("验证码错误", text(replacing, R.id.tv_authdes));
        type(replacing, R.id.authnum, AccountRoutes.replaceCode(server, "13912340009"));
        tap(replacing, R.id.confirm);
        AppDriver.run(500);
        assertTrue(replacing.isFinishing());
        // The server profile is now found under the new number, and the new number is stored
        // locally as the bound phone.
        assertEquals("13912340009", AccountRoutes.profile(server, "13912340009").get("mobile").getAsString());
        assertEquals("13912340009", SpUtils.get(replacing, "BING_PHONE_NUMBER"));
    }

    @Test
    public void theMessageCentrePagesAndOpensEachMessageByType() throws Exception {
        AppDriver.signIn("13912340010");
        MainActivity main = openMapHome();
        // The dot beside the message icon shows that unread messages exist.
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_tips_icon).getVisibility());
        tap(main, R.id.message_icon);
        Activity messages = screen(MessageCenterActivity.class);
        AppDriver.run(500);
        layout(messages);
        assertTrue(AppDriver.texts(messages).contains("系统维护通知"));
        // The first page holds the maintenance notice but not the welcome message; loadMore must
        // fetch the next page for it to appear.
        assertFalse(AppDriver.texts(messages).contains("欢迎使用"));
        ((PullLoadMoreRecyclerView) messages.findViewById(R.id.recyclerview_id)).loadMore();
        AppDriver.run(500);
        layout(messages);
        assertTrue(AppDriver.texts(messages).contains("欢迎使用"));

        AppDriver.click(messages.getWindow().getDecorView(), "系统维护通知");
        Intent web = AppDriver.opened(WebViewActivity.class);
        // A system message opens the web screen with a relative path that carries the message id
        // and the current token.
        assertEquals("api/new/message/returnNewSysView?id=5&token=" + token(), web.getStringExtra("weburl"));
        AppDriver.click(messages.getWindow().getDecorView(), "第50周");
        // Each message type opens its own target: a weekly report passes its id as an int extra,
        // and an appeal result opens the appeal detail with a long id.
        assertEquals(4, AppDriver.opened(WebViewActivity.class).getIntExtra("id", 0));
        AppDriver.click(messages.getWindow().getDecorView(), "信用申诉结果");
        assertEquals(21L, AppDriver.opened(AppealDetailActivity.class).getLongExtra("id", 0));

        WebViewActivity page = AppDriver.start(WebViewActivity.class, web);
        WebView view = page.findViewById(R.id.webview_id);
        // The web screen prepends ApiClient.baseUrl to the relative path and sends the token as a
        // bearer header.
        assertEquals(ApiClient.baseUrl + web.getStringExtra("weburl"), Shadows.shadowOf(view).getLastLoadedUrl());
        assertEquals("Bearer " + token(), Shadows.shadowOf(view).getLastAdditionalHttpHeaders().get("Authorization"));

        // A refresh that fails (the server can't be reached) leaves no old row on the emptied
        // list: a tap on one read past its end and crashed.
        messages = AppDriver.start(MessageCenterActivity.class);
        AppDriver.run(500);
        assertTrue(AppDriver.texts(messages).contains("系统维护通知"));
        // From here on requests fail, so the refresh runs into an error.
        AppDriver.stopServer();
        ((PullLoadMoreRecyclerView) messages.findViewById(R.id.recyclerview_id)).refresh();
        AppDriver.run(500);
        // The failed refresh leaves no stale row in the list.
        assertFalse(AppDriver.texts(messages).contains("系统维护通知"));
    }

    @Test
    public void campaignsAndTheUserGuideOpenTheirPagesWhereTelLinksDial() throws Exception {
        AppDriver.signIn("13912340011");
        MainActivity main = openMapHome();
        tap(main, R.id.my_activity);
        Activity campaigns = screen(CampaignListActivity.class);
        AppDriver.run(500);
        layout(campaigns);
        // The row's "Campaign" link beside the campaign's name.
        View row = (View) findText(campaigns.getWindow().getDecorView(), "周末骑行赛").getParent();
        // Clicks the row's own item view, since only ll_item carries the campaign click.
        row.findViewById(R.id.ll_item).performClick();
        Intent web = AppDriver.opened(WebViewActivity.class);
        assertEquals("api/activity/returnActivityInfo?activityId=2", web.getStringExtra("weburl"));
        WebViewActivity page = AppDriver.start(WebViewActivity.class, web);
        AppDriver.run(500);
        // Opening a campaign page also fetches the invite QR code.
        assertNotNull(server.find("api/promotion/invite_qrcode"));
        WebView view = page.findViewById(R.id.webview_id);
        assertEquals(ApiClient.baseUrl + "api/activity/returnActivityInfo?activityId=2", Shadows.shadowOf(view).getLastLoadedUrl());
        // The page's WebViewClient takes over tel: links: it returns true and starts an
        // ACTION_VIEW intent instead of loading the link.
        assertTrue(Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:4000000000"));
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // main is still the first home screen from this test; its drawer rows keep working after
        // the web screens were opened.
        tap(main, R.id.my_guide);
        Activity guide = screen(UserGuideActivity.class);
        AppDriver.run(500);
        layout(guide);
        ListView guides = guide.findViewById(R.id.listview_id);
        View guideRow = (View) findText(guides, "计费规则").getParent();
        // getPositionForView turns the row into its adapter position, which performItemClick needs
        // to reach the guide's click handler.
        guides.performItemClick(guideRow, guides.getPositionForView(guideRow), 0);
        assertEquals("api/guide_detail_app?id=16", AppDriver.opened(WebViewActivity.class).getStringExtra("weburl"));

        tap(main, R.id.my_invate);
        Activity invite = screen(MyInvateActivity.class);
        WebView inviteView = invite.findViewById(R.id.webview_id);
        assertEquals(ApiClient.baseUrl + "api/promotion/returnInvite", Shadows.shadowOf(inviteView).getLastLoadedUrl());
        // The invite page is loaded from ApiClient.baseUrl with the same bearer header as the
        // message pages.
        assertEquals("Bearer " + token(), Shadows.shadowOf(inviteView).getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
