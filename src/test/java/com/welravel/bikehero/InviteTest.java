/*
 * Checks the invite web page and the JavaScript bridges it exposes, reporting a treasure bike with
 * a photo, and bringing a scanned bike code back into the report. Bridges are fetched from the
 * ShadowWebView by the names the page uses and called directly, the way page script would call
 * them. Calls that show dialogs go through fromPage, which makes them from another thread and then
 * lets the main thread run. Screens opened by clicks are started by hand from the intents
 * AppDriver.opened returns, and scanner results are handed back through receiveResult.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.evdetra.bike.activity.UnlockNumberActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.WebViewActivity;
import com.welravel.bikehero.main.feedback.FeedBackScanActivity;
import com.welravel.bikehero.main.myinvate.BikeSubmitActivity;
import com.welravel.bikehero.main.myinvate.MyInvateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import server.BackendServer;

/** The invite page and its bridges, the treasure-bike report, and scanning a code back. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.server();
    }

    /** Signs in and opens the invite page from the drawer's invite row. */
    private MyInvateActivity openInvite(String mobile) throws Exception {
        // Robolectric records started intents instead of launching screens, so the invite screen
        // is started from the intent the drawer row's click recorded.
        AppDriver.signIn(mobile);
        MainActivity main = AppDriver.start(MainActivity.class);
        AppDriver.run(1500);
        AppDriver.opened(MainActivity.class);
        main.findViewById(R.id.my_invate).performClick();
        MyInvateActivity invite = AppDriver.start(MyInvateActivity.class, AppDriver.opened(MyInvateActivity.class));
        AppDriver.run(1000);
        return invite;
    }

    /** The object the page's script reaches under that name. */
    private static Object bridge(Activity page, String name) {
        // Callers cast the result to the bridge type they expect, so a wrong name fails the test
        // at that cast or call.
        ShadowWebView web = Shadows.shadowOf((WebView) page.findViewById(R.id.webview_id));
        return web.getJavascriptInterface(name);
    }

    /** Calls a bridge as the page's script does, on the WebView's thread, then lets the screen run. */
    private static void fromPage(Runnable call) throws Exception {
        // Page script calls bridge methods off the main thread, so the call is made from a new
        // thread; join waits for it to finish before the 200 run lets whatever it posted reach the
        // screen.
        Thread page = new Thread(call);
        page.start();
        page.join();
        AppDriver.run(200);
    }

    @Test
    public void theInvitePageItsRulesQrCodeAndShares() throws Exception {
        MyInvateActivity invite = openInvite("13800000911");
        ShadowWebView web = Shadows.shadowOf((WebView) invite.findViewById(R.id.webview_id));
        // The invite page loads from the server base plus the invite path.
        assertEquals(server.baseUrl() + "api/promotion/returnInvite", web.getLastLoadedUrl());

        ((MyInvateActivity.IntoRuleWeb) bridge(invite, "web")).intoRuleWeb();
        assertEquals("api/guide_detail_app?id=24", AppDriver.opened(WebViewActivity.class).getStringExtra("weburl"));

        // The QR bridge shows a dialog, so it is called as the page would call it, through
        // fromPage.
        fromPage(() -> ((MyInvateActivity.ShareQrCode) bridge(invite, "code")).shareQrCode());
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertTrue(AppDriver.texts(qr).contains("邀请好友得骑行券"));
        // The dialog is closed before the share bridges run.
        qr.findViewById(R.id.iv_qrcodeclose).performClick();

        ((MyInvateActivity.ShareWeChat) bridge(invite, "chat")).shareWeChat();
        // The WeChat share link is the server base plus the share path and this member's invite
        // code, with the platform recorded as Wechat.
        assertEquals(server.baseUrl() + "share/inviteFriendShare?inviteCode=6C85WUN", OnekeyShare.lastShared.get("url"));
        assertEquals("Wechat", OnekeyShare.lastShared.get("platform"));
        ((MyInvateActivity.ShareMoment) bridge(invite, "moment")).shareMoment();
        // The moments bridge shares to a different platform name.
        assertEquals("WechatMoments", OnekeyShare.lastShared.get("platform"));
    }

    @Test
    public void aCampaignPageSharesAndShowsItsQrCodeFromThePageThread() throws Exception {
        AppDriver.signIn("13800000914");
        // Opened before the map home has stored any share texts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "骑行赛").putExtra("weburl", "api/activity/returnActivityInfo?activityId=2");
        WebViewActivity page = AppDriver.start(WebViewActivity.class, intent);
        AppDriver.run(500);
        // The page's share bridge must open a share dialog even though no share texts were stored.
        fromPage(() -> ((WebViewActivity.AndroidToJs) bridge(page, "test")).showShare());
        assertNotNull(AppDriver.dialogShowing("WeChat Moments"));
        fromPage(() -> ((WebViewActivity.ShareQrCode) bridge(page, "code")).shareQrCode());
        // The campaign page's QR bridge shows the same invite dialog as the invite page.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog()).contains("邀请好友得骑行券"));
        // Only back leaves the page; a volume key is the system's.
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(page.isFinishing());

        // Offline, the page's QR code request fails without taking the app down.
        AppDriver.stopServer();
        assertEquals("[]", AppDriver.crashes(() -> {
            AppDriver.start(WebViewActivity.class, intent);
            AppDriver.run(500);
        }).toString());
    }

    @Test
    public void reportATreasureBikeWithAPhotoThenSeeThePrizes() throws Exception {
        // The gallery picture is prepared before the report screen opens, so the picker can return
        // it later.
        CreditTest.galleryPicture("treasure.png");
        MyInvateActivity invite = openInvite("13800000912");
        ((MyInvateActivity.IntoBikeSubmit) bridge(invite, "submit")).intoBikeSubmit();
        BikeSubmitActivity submit = AppDriver.start(BikeSubmitActivity.class, AppDriver.opened(BikeSubmitActivity.class));
        ((EditText) submit.findViewById(R.id.syscode)).setText("10000004");
        AppDriver.run(1000);
        assertEquals("10000004", server.find("api/promotion/check_bike").param("sysCode"));
        submit.findViewById(R.id.get_location).performClick();
        android.support.v7.widget.RecyclerView photos = submit.findViewById(R.id.my_receycleview);
        // The first photo slot opens the picker, and pickPicture returns the prepared image to the
        // screen.
        photos.getChildAt(0).performClick();
        CreditTest.pickPicture(submit);
        submit.findViewById(R.id.complete).performClick();
        AppDriver.run(2000);

        String body = server.find("api/promotion/submit_bike").body;
        // The submitted body must carry both the bike code and an image field; the message shows
        // the body on failure.
        assertTrue(body, body.contains("\"sysCode\":\"10000004\"") && body.contains("image1"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // The success dialog's progress button opens the prize list page.
        done.findViewById(R.id.look_progress).performClick();
        assertEquals("api/promotion/getuserPrizeList", AppDriver.opened(WebViewActivity.class).getStringExtra("weburl"));

        ((MyInvateActivity.IntoResult) bridge(invite, "result")).intoResult();
        assertEquals("api/promotion/getuserPrizeList", AppDriver.opened(WebViewActivity.class).getStringExtra("weburl"));
    }

    @Test
    public void scanABikeCodeBackIntoTheReportOrEnterItByHand() throws Exception {
        MyInvateActivity invite = openInvite("13800000913");
        ((MyInvateActivity.IntoBikeSubmit) bridge(invite, "submit")).intoBikeSubmit();
        BikeSubmitActivity submit = AppDriver.start(BikeSubmitActivity.class, AppDriver.opened(BikeSubmitActivity.class));
        submit.findViewById(R.id.scan_code).performClick();
        // The scanner is started for a result, so its request intent is captured to start it and
        // to route the result back.
        ShadowActivity.IntentForResult toScan = Shadows.shadowOf(submit).getNextStartedActivityForResult();
        FeedBackScanActivity scan = AppDriver.start(FeedBackScanActivity.class, toScan.intent);
        // The camera stand-in hands the scanner a picture of the bike's QR code.
        Bitmap picture = CodeUtils.createImage("http://qr.example/bike/10000003", 300, 300, null);
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_zxing_container)).decodeBitmap(picture);
        assertTrue(scan.isFinishing());
        Shadows.shadowOf(submit).receiveResult(toScan.intent, Activity.RESULT_OK, Shadows.shadowOf(scan).getResultIntent());
        AppDriver.run(1000);
        // Only the code at the end of the scanned URL lands in the field, and it is checked with
        // the server like a typed code.
        assertEquals("10000003", ((EditText) submit.findViewById(R.id.syscode)).getText().toString());
        assertEquals("10000003", server.find("api/promotion/check_bike").param("sysCode"));

        submit.findViewById(R.id.scan_code).performClick();
        FeedBackScanActivity again = AppDriver.start(FeedBackScanActivity.class, Shadows.shadowOf(submit).getNextStartedActivityForResult().intent);
        // The manual entry button opens the unlock-by-number screen and closes the scanner.
        again.findViewById(R.id.code_open_locak).performClick();
        assertNotNull(AppDriver.opened(UnlockNumberActivity.class));
        assertTrue(again.isFinishing());
    }
}
