/*
 * Stand-in for ShareSDK's OnekeyShare share sheet (cn.sharesdk, not served; sharing is an outside
 * service): it collects what the code sets, and show records it as the last share in lastShared
 * (keys "platform", "title", "text", "imagePath", "url", "siteUrl", "disableSSO"). No sheet
 * opens and nothing leaves the device; the code passes no callback.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {

    /** What the last show() shared, or null before any share. */
    public static volatile HashMap<String, Object> lastShared;

    private final HashMap<String, Object> params = new HashMap<String, Object>();

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", Boolean.TRUE);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        lastShared = new HashMap<String, Object>(params);
    }
}
