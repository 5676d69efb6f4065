/*
 * Shows the user's invite code and opens a share dialog for the invite. After the views are bound,
 * onCreate sends a GET whose token comes from stored preferences. A successful reply is parsed
 * with Gson and written into the code TextView on the UI thread. The Wechat and WechatMoments
 * buttons open OnekeyShare with a fixed title, text and URL, plus a logo image that is written to
 * app storage the first time it is needed. The other two share buttons only show a centred toast.
 */
package com.evdetra.bike.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.entity.InviteCode;
import com.evdetra.bike.entity.InvitePage;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.FileUtils;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Response;

public class InviteActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = InviteActivity.class.getCanonicalName();
    private ImageView ivBack;
    private TextView tvInviteCode;
    private Button btnShareWechat, btnShareMoments, btnShareQq, btnShareQzone;
    /**
     * Set by getShareInfomation from the invite_page reply, but only when that reply does not
     * contain "FAIL".
     */
    private InvitePage shareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        AppUtil.setColor(this,getResources().getColor(R.color.system_title_bg));
        // initView runs before initData, so tvInviteCode is bound before the asynchronous reply
        // tries to fill it.
        initView();
        initData();
    }

    /**
     * 从服务器端获取邀请码
     */
    private void initData() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String bodyString = prefs.getString("encryption_str", null);
        String userNum = prefs.getString("save_user_num", null);
        String RandomStr = StringUtil.createRandom(false, 10);
        String unionMobileInfo = MobileInfoUtil.getMobileInfoAll(this);
        // Same token form as in FrequentlyAddressActivity,
        // encryption_str&userNum&mobileInfo&random, URL-encoded into a single query value.
        String Token = bodyString + "&" + userNum + "&" + unionMobileInfo + "&" + RandomStr;
        String encodeToken = "";
        try {
            encodeToken = URLEncoder.encode(Token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String address = "https://203.0.113.10:9443/sharingbike" +
                "/v1.0/personal_center/invite_code?Token=" + encodeToken;
        HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read and logged before the status check, so failed replies are
                // logged as well.
                final String string = response.body().string();
                final int code = response.code();
                L.e(TAG, "string=" + string);
                L.e(TAG, "code=" + code);
                // isSuccessful is true for codes 200 to 299. Any other code returns here and
                // leaves the TextView as the layout set it.
                if (!response.isSuccessful()) {
                    return;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gson returns null for an empty body, and the null check then skips the
                        // update.
                        InviteCode inviteCode = new Gson().fromJson(string, InviteCode.class);
                        if (inviteCode != null) {
                            // Prefixing "" makes this call the String overload of setText. An int
                            // passed on its own would be taken as a resource id.
                            tvInviteCode.setText("" + inviteCode.getInvite_code());
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {

            }
        });
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_invite_back);
        tvInviteCode = (TextView) findViewById(R.id.tv_invite_4);
        btnShareWechat = (Button) findViewById(R.id.btn_share_wechat);
        btnShareMoments = (Button) findViewById(R.id.btn_share_moments);
        btnShareQq = (Button) findViewById(R.id.btn_share_qq);
        btnShareQzone = (Button) findViewById(R.id.btn_share_qzone);
        btnShareWechat.setOnClickListener(this);
        btnShareMoments.setOnClickListener(this);
        btnShareQq.setOnClickListener(this);
        btnShareQzone.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_invite_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.btn_share_wechat:
                // Wechat.NAME and WechatMoments.NAME choose between the chat target and the
                // moments target.
                shareWechat(Wechat.NAME);
                break;

            case R.id.btn_share_moments:
                shareWechat(WechatMoments.NAME);
                break;
            case R.id.btn_share_qq:
                // Shows the text of string resource no_function_development_follow, centred on
                // screen; nothing is shared.
                Toast toast2 = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.no_function_development_follow), Toast.LENGTH_SHORT);
                toast2.setGravity(Gravity.CENTER, 0, 0);
                toast2.show();
                break;
            case R.id.btn_share_qzone:
                Toast toast3 = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.no_function_development_follow), Toast.LENGTH_SHORT);
                toast3.setGravity(Gravity.CENTER, 0, 0);
                toast3.show();
                break;
        }
    }

    /**
     * 分享网址到微信、微信朋友圈
     *
     * @param wechatWay
     */
    private void shareWechat(String wechatWay) {
        // The platform is looked up by its key and its name is passed on, so showShare opens
        // directly for that one target.
        Platform plat = ShareSDK.getPlatform(wechatWay);
        showShare(plat.getName());
    }

    /**
     * Builds and shows the OnekeyShare dialog. With a null platform no target is fixed, and
     * OnekeyShare is left to offer its own choice.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("亲，邀你一起来单车侠之家哦~");
        oks.setText("单车侠之家立足于社区内部，以儿童为用户对象，提供由专业团队研发的全新 智能型童车，让孩子在自家社区内尽情体验骑行的乐趣");
        // The image path is resolved, and the file is written if it is missing, before the dialog
        // opens.
        oks.setImagePath(getLogoPicFile());
        oks.setUrl("https://share.example/app");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 获取单车侠之家Logo图片所在的文件路径
     * 文件已存在则直接返回；否则先将资源中的Logo写入该文件再返回
     *
     * @return
     */

    private String getLogoPicFile() {
        // Once the file exists it is reused as is, even if the logo resource changes. If writing
        // fails, the partial file is removed and the path is still returned, although the file is missing.
        String fileName;
        // The path is the root string followed directly by "EvdetraLogo". No separator is added
        // here, so the root string decides which folder the file lands in.
        String shareFile = FileUtils.getRootFile(BikeApplication.getContext())
                + "EvdetraLogo";
        File file = new File(shareFile);
        if (file.exists()) {
            fileName = file.getAbsolutePath();
        } else {
            BitmapDrawable logoDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.logo);
            Bitmap logoBitmap = logoDrawable.getBitmap();
            try {
                FileOutputStream os = new FileOutputStream(shareFile);
                // PNG is lossless, so the quality value of 100 has no effect. The stream is closed
                // before the result is checked, so a failed write does not leave the file open.
                boolean written = logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.close();
                if (!written) {
                    file.delete();
                }
            } catch (Exception e) {
                L.e(TAG, "" + e);
                file.delete();
            }
            fileName = shareFile;
        }
        return fileName;
    }

    /**
     * 从服务器端获取邀请界面的相关分享信息
     */
    private void getShareInfomation() {
        // Uses the same token steps as initData but requests invite_page. Any reply containing
        // "FAIL" shows the server-error toast; otherwise it is parsed into shareInfo.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String bodyString = prefs.getString("encryption_str", null);
        String userNum = prefs.getString("save_user_num", null);
        String RandomStr = StringUtil.createRandom(false, 10);
        String unionMobileInfo = MobileInfoUtil.getMobileInfoAll(this);
        String Token = bodyString + "&" + userNum + "&" + unionMobileInfo + "&" + RandomStr;
        String encodeToken = "";
        try {
            encodeToken = URLEncoder.encode(Token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String address = "https://203.0.113.10:9443/sharingbike" +
                "/v1.0/personal_center/invite_page?Token=" + encodeToken;
        // 日志中不输出Token
        L.e(TAG, address.substring(0, address.indexOf("?Token=")));
        HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                final String string = response.body().string();
                final int code = response.code();
                L.e(TAG, "Share string=" + string);
                L.e(TAG, "Share code=" + code);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This text check runs whatever the HTTP status is, because the code is
                        // only logged.
                        if (string.indexOf("FAIL") != -1) {
                            Toast.makeText(InviteActivity.this,
                                    getResources().getString(R.string.servers_error), Toast.LENGTH_SHORT).show();
                        } else {
                            shareInfo = new Gson().fromJson(string, InvitePage.class);
                            if (shareInfo != null) {
                                L.e(TAG, "shareInfo=" + shareInfo.toString());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {

            }
        });
    }
}
