/*
 * Static launchers for the program's screens. Each builds an explicit Intent for one activity,
 * puts the extras that screen reads under fixed string keys, and starts it. Some use
 * startActivityForResult, so the caller's onActivityResult gets the reply under a request code.
 * Launchers that take a plain Context start from it directly, and the web-view launchers share one
 * intent builder so their keys match.
 */
package com.welravel.bikehero.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.car.qijia.thinker.photo.view.ImageSelectorActivity;
import com.evdetra.bike.activity.CaptureActivity;
import com.evdetra.bike.activity.FindBikeActivity;
import com.evdetra.bike.activity.UnlockNumberActivity;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.WebViewActivity;
import com.welravel.bikehero.main.autopayment.activity.AutoPaymentActivity;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.main.bindcard.BindCardActivity;
import com.welravel.bikehero.main.bindphone.BindPhoneActivity;
import com.welravel.bikehero.main.certifacation.CertifacationActivity;
import com.welravel.bikehero.main.feedback.CustomerServiceActivity;
import com.welravel.bikehero.main.feedback.FeedBackActivity;
import com.welravel.bikehero.main.feedback.FeedBackScanActivity;
import com.welravel.bikehero.main.member.RechartMemberActivity;
import com.welravel.bikehero.main.messagecenter.MessageCenterActivity;
import com.welravel.bikehero.main.mycredit.activity.OccupationChooseActivity;
import com.welravel.bikehero.main.myinvate.MyInvateActivity;
import com.welravel.bikehero.main.myoffer.MyOfferActivity;
import com.welravel.bikehero.main.mystroke.MyStrokeActivity;
import com.welravel.bikehero.main.recharge.RechargeActivity;
import com.welravel.bikehero.main.set.SetActivity;
import com.welravel.bikehero.main.strokedetail.StrokeDetailActivity;
import com.welravel.bikehero.main.userguide.UserGuideActivity;

/**
 * Opens the program's screens with the extras each one reads.
 */
public class ActivityController {
    /** Request code of the address search; its result carries an AddressEntity "address". */
    public static final int REQUEST_SEACH = 1001;
    /** Request code of the scan that returns the scanned text. */
    public static final int REQUEST_SCAN_RETURN = 5;

    /**
     * Plain intent with no flags or extras.
     */
    public static void startMain(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Also reached from BasePresenter.showErrorLogin after the member is signed out.
     */
    public static void startBindPhone(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    public static void startIdentid(Context context) {
        context.startActivity(new Intent(context, CertifacationActivity.class));
    }

    public static void startRecharge(Context context) {
        context.startActivity(new Intent(context, RechargeActivity.class));
    }

    /**
     * The reply comes to the caller's onActivityResult under the requestCode it chose.
     */
    public static void startRechargeForResult(Activity activity, int requestCode, String tag) {
        activity.startActivityForResult(new Intent(activity, RechargeActivity.class), requestCode);
    }

    /**
     * Puts the page under "url", its heading under "title" and activityName under "activity".
     */
    public static void startMyInvate(Activity activity, String url, String title, String activityName) {
        Intent intent = new Intent(activity, MyInvateActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("activity", activityName);
        activity.startActivity(intent);
    }

    /**
     * isNeedToken and isNeedBase are passed to the web view screen unchanged as boolean extras.
     */
    public static void startWebView(Activity activity, String title, String url, boolean isNeedToken, boolean isNeedBase) {
        activity.startActivity(webViewIntent(activity, title, url, isNeedToken, isNeedBase));
    }

    /**
     * Same extras as startWebView plus an int "id", added after the shared builder fills the rest.
     */
    public static void startWebViewForWeek(Activity activity, String title, String url, boolean isNeedToken, int id, boolean isNeedBase) {
        Intent intent = webViewIntent(activity, title, url, isNeedToken, isNeedBase);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Both web-view launchers build through here, so the four keys stay identical for them.
     */
    private static Intent webViewIntent(Activity activity, String title, String url, boolean isNeedToken, boolean isNeedBase) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("weburl", url);
        intent.putExtra("isneedtoken", isNeedToken);
        intent.putExtra("isneedbase", isNeedBase);
        return intent;
    }

    public static void startRideOver(Activity activity, long tripId) {
        Intent intent = new Intent(activity, AutoPaymentActivity.class);
        // The trip id goes as a long extra under "USERTRIPID".
        intent.putExtra("USERTRIPID", tripId);
        activity.startActivity(intent);
    }

    public static void startStrokeDetail(Activity activity, Long id, double money) {
        Intent intent = new Intent(activity, StrokeDetailActivity.class);
        // id is a boxed Long, so Java picks the Serializable overload of putExtra; money goes as a
        // double.
        intent.putExtra("id", id);
        intent.putExtra("money", money);
        activity.startActivity(intent);
    }

    public static void startMyStroke(Activity activity) {
        activity.startActivity(new Intent(activity, MyStrokeActivity.class));
    }

    public static void startMyVip(Context context, DiscountCardBean.DiscountCardData data) {
        Intent intent = new Intent(context, RechartMemberActivity.class);
        // The card data is passed whole as an extra, so its class must be Parcelable or
        // Serializable for this call to compile.
        intent.putExtra("discountcarddata", data);
        context.startActivity(intent);
    }

    public static void startMyOffer(Activity activity, boolean isChoose) {
        activity.startActivity(new Intent(activity, MyOfferActivity.class));
    }

    public static void startUserGuide(Activity activity) {
        activity.startActivity(new Intent(activity, UserGuideActivity.class));
    }

    public static void startSet(Activity activity) {
        activity.startActivity(new Intent(activity, SetActivity.class));
    }

    public static void startMessage(Activity activity) {
        activity.startActivity(new Intent(activity, MessageCenterActivity.class));
    }

    public static void startSeach(Activity activity) {
        // FindBikeActivity is the screen that answers with REQUEST_SEACH.
        activity.startActivityForResult(new Intent(activity, FindBikeActivity.class), REQUEST_SEACH);
    }

    public static void startCustomerService(Activity activity) {
        activity.startActivity(new Intent(activity, CustomerServiceActivity.class));
    }

    public static void startFeedBack(Activity activity, String type, String sysCode, long tripId) {
        // tripId is a long extra under "tripid"; type and sysCode go as strings under "type" and
        // "syscode".
        Intent intent = new Intent(activity, FeedBackActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("syscode", sysCode);
        intent.putExtra("tripid", tripId);
        activity.startActivity(intent);
    }

    public static void startFeedBackScanReturnData(Activity activity) {
        // The scanned text comes back under REQUEST_SCAN_RETURN to the caller's onActivityResult.
        activity.startActivityForResult(new Intent(activity, FeedBackScanActivity.class), REQUEST_SCAN_RETURN);
    }

    public static void startScan(Activity activity) {
        // Opens the camera scan screen, whose decode loop CaptureActivityHandler runs.
        activity.startActivity(new Intent(activity, CaptureActivity.class));
    }

    public static void startCodeOpenLock(Context context) {
        context.startActivity(new Intent(context, UnlockNumberActivity.class));
    }

    public static void startBindCard(Context context) {
        context.startActivity(new Intent(context, BindCardActivity.class));
    }

    public static void startOccupation(Context context) {
        context.startActivity(new Intent(context, OccupationChooseActivity.class));
    }

    public static void startImageSelectorActivity(Activity activity, int maxSelectNum, int mode, boolean isShow,
                                                  boolean enablePreview, boolean enableCrop, int requestCode) {
        // Extra keys come from ImageSelectorActivity's own constants, so they stay in step with
        // that screen.
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(ImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        intent.putExtra(ImageSelectorActivity.EXTRA_SHOW_CAMERA, isShow);
        intent.putExtra(ImageSelectorActivity.EXTRA_ENABLE_PREVIEW, enablePreview);
        intent.putExtra(ImageSelectorActivity.EXTRA_ENABLE_CROP, enableCrop);
        // Unlike most launchers here, the request code is the caller's, so several pickers on one
        // screen can be told apart.
        activity.startActivityForResult(intent, requestCode);
    }
}
