/*
 * Keeps the app's cached data as JSON strings in SpUtils under fixed keys, alongside helpers the
 * screens share. Each cached type has a save that serializes with Gson and a get that treats an
 * empty string as absent. unlogin empties the profile key, so getPersonData then returns null and
 * checkStep lets the user through. The other members are independent helpers: unit conversion, the
 * keyboard, the share chooser and senders, saving a view to the gallery, and opening app stores.
 */
package com.welravel.bikehero.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.welravel.bikehero.R;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bean.ShareSetBO;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.member.bean.MemberItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import vc.thinker.tools.b.SpUtils;

/**
 * The program's cached data (profile, system settings, share texts, start-page images) and small
 * helpers shared by the screens.
 */
public class MyUtils {
    /**
     * The profile key. unlogin writes an empty string here instead of removing the key, and
     * getPersonData reads that as signed out.
     */
    private static final String PERSONAL_DATA = "RADISHSAAS_PERSONAL_DATA";
    private static final String SYSTEM_DATA = "RADISHSAAS_SYSTEM_DATA";
    /**
     * A prefix: each share entry is stored under it plus the entry's code, so the code invite1
     * becomes the key RADISHSAAS_SHARE_DATA_invite1.
     */
    private static final String SHARE_DATA = "RADISHSAAS_SHARE_DATA_";

    /**
     * Stores the whole profile as JSON, replacing the previous copy. Gson writes a null bean as
     * the text null, which reads back as null.
     */
    public static void savaPesonData(MemberItemBean bean) {
        SpUtils.put(MyApplication.appContext, PERSONAL_DATA, new Gson().toJson(bean));
    }

    /** The cached profile, or null when signed out. */
    public static MemberItemBean getPersonData() {
        String json = SpUtils.get(MyApplication.appContext, PERSONAL_DATA);
        // TextUtils.isEmpty covers both null and the empty string that unlogin writes.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, MemberItemBean.class);
    }

    public static void savaSystemData(SystemParamsBean bean) {
        SpUtils.put(MyApplication.appContext, SYSTEM_DATA, new Gson().toJson(bean));
    }

    /** The saved system settings; empty settings until the server has sent them once. */
    public static SystemParamsBean getSystemData() {
        String json = SpUtils.get(MyApplication.appContext, SYSTEM_DATA);
        if (TextUtils.isEmpty(json)) {
            // Returns a fresh bean with an empty config map instead of null, so getConfigMap() can
            // be read without a null check before the first save.
            SystemParamsBean bean = new SystemParamsBean();
            bean.setConfigMap(new SystemParamsBean.ConfigMapBean());
            return bean;
        }
        return new Gson().fromJson(json, SystemParamsBean.class);
    }

    public static void savaInvateAndShareData(List<ShareSetBO> items) {
        // Each entry overwrites only its own key, so codes absent from items keep their older
        // saved texts; items must not be null.
        for (ShareSetBO item : items) {
            SpUtils.put(MyApplication.appContext, SHARE_DATA + item.getCode(), new Gson().toJson(item));
        }
    }

    /** The share texts saved under key ("invite1", "active1"), or null. */
    public static ShareSetBO getInvateAndShareData(String key) {
        // key is the entry code without the prefix, and an unknown code gives null.
        String json = SpUtils.get(MyApplication.appContext, SHARE_DATA + key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, ShareSetBO.class);
    }

    /** The folder of the downloaded start-page images. */
    public static File fileIsHave() {
        // Only builds the path under the app's private files folder; it neither checks for the
        // folder nor creates it.
        return new File(MyApplication.appContext.getFilesDir(), "startpage");
    }

    /**
     * Sends the member to the step of the sign-up that is still open (2: recharge, 3: identity);
     * true when none is.
     */
    public static boolean checkStep(Activity activity) {
        MemberItemBean bean = getPersonData();
        // Step 2 opens recharge and step 3 opens identity, and each returns false; for example,
        // authStep 3 opens the identity screen.
        if (bean != null && bean.getAuthStep() == 2) {
            ActivityController.startRecharge(activity);
            return false;
        } else if (bean != null && bean.getAuthStep() == 3) {
            ActivityController.startIdentid(activity);
            return false;
        }
        // Reached when there is no cached profile or the step is anything other than 2 or 3.
        return true;
    }

    /** Signs out: drops the token and the cached profile. */
    public static void unlogin(Context context) {
        // Clears the keys with empty strings, matching the isEmpty checks on read, then also
        // removes two entries from the default preferences.
        SpUtils.put(context, "RADISHSAAS_IS_BIND", "");
        SpUtils.put(context, PERSONAL_DATA, "");
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("encryption_str").remove("save_user_num").apply();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 7dp at density 1.5 is 10.5,
        // plus 0.5 is 11.0, which casts to 11, where a bare cast would give 10.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(Context context, float dp) {
        // The same conversion without rounding, kept as a float.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view has focus, since the window token comes from the focused view.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /** What the share dialog reports: cancel, or the chosen target (0 QZone, 1 QQ, 2 moments, 3 WeChat). */
    public interface ShareCancelListener {
        void cancel();

        void mySelect(int select);
    }

    public static void myShareDialog(boolean canceledOnTouchOutside, Activity activity, final ShareCancelListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(activity.getResources().getStringArray(R.array.share_targets), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.mySelect(which);
                    }
                })
                .setNegativeButton(R.string.share_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .create();
        // When this is true, a tap outside closes the dialog without calling either listener
        // method, because no cancel listener is set.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public static void shareQzone(Activity activity, String title, String url, String content) {
        share(activity, "QZone", title, url, content);
    }

    public static void shareQQ(Activity activity, String title, String url, String content) {
        share(activity, "QQ", title, url, content);
    }

    public static void showInvateMoment(Activity activity, String title, String url, String content) {
        share(activity, WechatMoments.NAME, title, url, content);
    }

    public static void showWechat(Activity activity, String title, String url, String content) {
        share(activity, Wechat.NAME, title, url, content);
    }

    /**
     * Every public share method picks a platform name and ends here: QZone and QQ are passed as
     * plain strings, the two WeChat targets as the SDK's NAME constants.
     */
    private static void share(Activity activity, String platform, String title, String url, String content) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platform);
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(content);
        oks.setUrl(url);
        // The same url serves as both the share link and the site link.
        oks.setSiteUrl(url);
        oks.show(activity);
    }

    /** Shares a WeChat mini-program page. */
    public static void shareProgram(String title, String programPage, String imageUrl) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        // The image url is placed in webpageUrl, and no thumbnail is set on the message.
        program.webpageUrl = imageUrl;
        program.path = programPage;
        WXMediaMessage message = new WXMediaMessage(program);
        message.title = title;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds keeps each transaction tag distinct from the one before
        // it.
        req.transaction = "program" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat rather than to moments; the result of sendReq is not
        // returned.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApplication.wxApi.sendReq(req);
    }

    /** Saves what the view shows to the gallery under the given name. */
    public static boolean saveQrCode(Activity activity, View view, String name) {
        // Draws the view as it looks now into a bitmap of the view's size. A view that has not
        // been laid out has a width or height of 0, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The name serves as both title and description; the method returns true when the gallery
        // gives back a location for the image.
        return MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, name, name) != null;
    }

    /** The packages of the installed app markets. */
    public static ArrayList<String> getInstalledMarketPkgs(Context context) {
        ArrayList<String> pkgs = new ArrayList<String>();
        // Asks which installed apps can open this app's market page, and adds one package per
        // matching activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            pkgs.add(info.activityInfo.packageName);
        }
        return pkgs;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static void startSamsungappsMarket(Activity activity) {
        // Opens the Samsung store's page for this app through that store's own scheme;
        // startActivity throws if no app handles the scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("samsungapps://ProductDetail/" + activity.getPackageName())));
    }

    public static void startMarket(Activity activity, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // Limits the market link to the given store package; if no installed app owns that
        // package, startActivity finds no activity to open.
        intent.setPackage(marketPkg);
        activity.startActivity(intent);
    }
}
