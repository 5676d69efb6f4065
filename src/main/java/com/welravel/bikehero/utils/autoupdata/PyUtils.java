package com.welravel.bikehero.utils.autoupdata;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import vc.thinker.colours.client.ApiClient;

/**
 * Update helper for when no app market has the new version: it finds the download page of the
 * newest build (on the backend, under ApiClient.baseUrl), tells the CheckListener, and opens the
 * page in the browser through an Intent.
 */
public class PyUtils {
    private Activity activity;
    private CheckListener checkListener;
    private String downloadUrl;

    public PyUtils(Activity activity) {
        this.activity = activity;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Looks up the download page and reports it through the CheckListener.
     */
    public void getPgyDownUrl() {
        downloadUrl = ApiClient.baseUrl + "api/param/app_download?platform=Android";
        if (checkListener != null) {
            checkListener.checkSuccess();
        }
    }

    /**
     * Opens the download page found by getPgyDownUrl.
     */
    public void downUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * The installed versionName, or "" when the package cannot be read.
     */
    public String getVersionName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public interface CheckListener {
        void checkSuccess();
    }
}
