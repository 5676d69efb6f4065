/*
 * Settings screen that opens account security, about, and user agreement pages, and handles
 * logout. The logout button shows a DialogUtil confirmation wired to dialogClick. On affirm,
 * deleteEncryptNotify sends an asynchronous DELETE with a token built from the stored preferences.
 * The login flag and both preferences are then cleared, MainActivity is started, and the local
 * cropped avatar file is deleted. The order matters: deleteEncryptNotify must read the preferences
 * before they are removed.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.entity.User;
import com.evdetra.bike.hero.R;
import com.welravel.bikehero.main.MainActivity;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.bike.mqtt.MQTTUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.DialogUtil;
import com.evdetra.utils.FileUtils;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Response;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG=SettingActivity.class.getCanonicalName();

    private ImageView ivBack;
    private RelativeLayout rlAccountSecurity;
    private RelativeLayout rlAboutUs;
    private TextView tvUserAgreement;
    private Button btnLogout;
    private RelativeLayout rlVersionUpdate;
    private RelativeLayout rlUsualAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AppUtil.setColor(this,this.getResources().getColor(R.color.system_title_bg));
        initView();
    }



    private void initView() {
        ivBack=findViewById(R.id.iv_setting_back);
        rlAccountSecurity=findViewById(R.id.rl_account_security);
        rlAboutUs=findViewById(R.id.rl_about_us);
        tvUserAgreement=findViewById(R.id.tv_user_agreement);
        btnLogout=findViewById(R.id.btn_logout);
        rlVersionUpdate=findViewById(R.id.rl_version_updating);
        rlUsualAddress=findViewById(R.id.rl_usual_address);

        rlUsualAddress.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlAccountSecurity.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        tvUserAgreement.setOnClickListener(this);
        rlVersionUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_setting_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.rl_account_security:
                startActivity(new Intent(this,AccountSecurityActivity.class));
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this,AboutUsActivity.class));
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(this,UserAgreement.class));
                break;

            case R.id.btn_logout:
                // The dialog's buttons report to dialogClick below, not to this listener.
                DialogUtil.getInstance().showDialog(this, false, this.getResources().getString(R.string.settings_logout_ornot), dialogClick);
                break;
        }
    }

    /**
     * A separate listener for the confirmation dialog, told apart by the dialog's cancel and
     * affirm button ids.
     */
    private View.OnClickListener dialogClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_dialog_cancel:
                    DialogUtil.getInstance().dismiss();
                    break;
                case R.id.btn_dialog_affirm:
                    // Must come first, because it reads encryption_str and save_user_num, which
                    // are removed a few lines below; the request is asynchronous, so local logout
                    // does not wait for it.
                    deleteEncryptNotify();
                    //清除本地的加密串
                    DialogUtil.getInstance().dismiss();
                    User.getInstance().setLogin(false);
                    SharedPreferences.Editor mEditor = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).edit();
                    mEditor.remove("encryption_str");
                    mEditor.remove("save_user_num");
                    // commit writes synchronously, so the cleared values are on disk before
                    // MainActivity starts.
                    mEditor.commit();
                    AppActivityManager.getAppActivityManager().finishActivity(SettingActivity.this);
                    startActivity(new Intent(SettingActivity.this, MainActivity.class));
                    //清除本地的头像文件
                    deleteHeadProtraitFile();
                    break;
            }
        }
    };


    protected void deleteEncryptNotify() {
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
        String subToken = mPreferences.getString("encryption_str", null);
        String userNum = mPreferences.getString("save_user_num", null);
        // Both values are needed to build the token; if either is missing, there is no request,
        // only a "not logged in" toast.
        if (subToken != null && userNum != null) {
            String mCancelCreateRandom = StringUtil.createRandom(false, 10);
            String mCancelUnion = MobileInfoUtil.getMobileInfoAll(SettingActivity.this);
            // Same four-part token format as the avatar upload: stored token, user number, device
            // info and a 10-character random string, joined with '&'.
            String mCancelSource = subToken + "&" + userNum + "&" + mCancelUnion + "&" + mCancelCreateRandom;//未编码字符串
            String mCancelDestine = "";
            try {
                // Encoding turns each '&' into %26, so the whole source travels as the single
                // Token value; if encoding fails, the token is sent empty.
                mCancelDestine = URLEncoder.encode(mCancelSource, "utf-8");//URL编码后字符串
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String httpAddress = "https://203.0.113.10:9443/sharingbike/v1.0/authenticator/login?Token="+mCancelDestine;
            HttpUtil.sendOkHttpDelete(httpAddress,new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    // Only a 200 response disconnects MQTT, and it does so on the UI thread; 500,
                    // 401 and 404 are only logged.
                    switch (response.code()){
                        case 200:
                            L.e(TAG,"200");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MQTTUtil.getInstance().disconnect();
                                }
                            });
                            break;
                        case 500:
                            L.e(TAG,"500");
                            break;
                        case 401:
                            L.e(TAG,"401");
                            break;
                        case 404:
                            L.e(TAG,"404");
                            break;
                    }
                }

                @Override
                public void onFailure(IOException ioException) {

                }
            });

        } else {
            Toast.makeText(SettingActivity.this, SettingActivity.this.getResources().getString(R.string.servers_not_login), Toast.LENGTH_SHORT).show();
        }
    }

    protected void deleteHeadProtraitFile() {
        // The same root directory and file name that the crop screen writes to.
        String path = FileUtils.getRootFile(BikeApplication.getContext())+"/headPicClip.PNG";
        File file = new File(path);
        if (file.exists()){
            // Deletion is attempted only if the file exists, and its boolean result is not
            // checked.
            file.delete();
            L.e(TAG,"a删除头像指定文件");
        }
    }
}
