/*
 * Builds the personal-centre screen: it binds the views and click handlers, shows a cached head
 * portrait, and, when the User singleton reports a login, fetches the profile over HTTP using two
 * values stored in the default SharedPreferences. A successful reply is parsed into personInfo,
 * which fills the name label, the portrait and the animated riding totals. Row clicks open other
 * activities or fetch a mall address to open outside the app. EventBus events update the nickname
 * and portrait between registration in onCreate and unregistration in onDestroy. personInfo is
 * written by the HTTP callback and read by the portrait click and the nickname event.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.entity.ModifyHeadProtrait;
import com.evdetra.bike.entity.ModifyNickName;
import com.evdetra.bike.entity.PersonalInfo;
import com.evdetra.bike.entity.ShoppingStore;
import com.evdetra.bike.entity.User;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.bike.mqtt.MQTTUtil;
import com.evdetra.ble.GlobalVars;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.FileUtils;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.NumAnim;
import com.evdetra.utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 个人中心活动类 */
public class CentreActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = CentreActivity.class.getCanonicalName();

    private RelativeLayout rlWallet, rlDiscountCoupon, rlJourney, rlMessage, rlInvite, rlCallCenter,
            rlSetting, rlShopping, rl_debugmode;
    private TextView tvRidingMileage, tvRidingDuration, userPhoneNum, tvLogin, tvConsumeCalorie,
            tvTimeUnit;
    /**
     * Profile from the last successful fetch. It stays null until the server answers, so the
     * portrait click and the nickname handler depend on that fetch having finished.
     */
    private PersonalInfo personInfo;
    private ImageView userIcon, ivBack;
    private Bitmap bpHeadPic;
    private final String url = "http://203.0.113.10:16518/sharingbike/v1/personal_center/user";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centre);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers only
        // receive events while this screen exists.
        EventBus.getDefault().register(this);
        initView();

        // No profile has been fetched yet, so an empty PersonalInfo is passed and the cached
        // portrait file, when present, is what appears first.
        PersonalInfo tmp = new PersonalInfo();
        initHeadProtrait(tmp);
        User user = User.getInstance();
        // When logged in, the login link is hidden and the profile is requested. Otherwise no
        // request is made, the name label is hidden and the ride totals keep their layout values.
        if (user.isLogin()) {
            tvLogin.setVisibility(View.INVISIBLE);
            initData();
        } else {
            userPhoneNum.setVisibility(View.INVISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    /** MQTT 连接方法 */
    private void connectionMQTT() {
        String randomStr = StringUtil.createRandom(false, 10);
        String mobileInfo = MobileInfoUtil.getMobileInfoAll(this);
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(this);
        String bodyString = sPref.getString("encryption_str", null);
        L.e(TAG, "bodyString present= " + (bodyString != null));
        String userNum = sPref.getString("save_user_num", null);
        if (bodyString != null && userNum != null) {
            // password: token & phone number & device info & random string
            String password = bodyString + "&" + userNum + "&" + mobileInfo + "&" + randomStr;
            String clientId = userNum;
            L.e(TAG, "clientId=" + clientId + ";;;;;usernum=" + userNum);
            MQTTUtil.getInstance().connectToServer(clientId, userNum, password);
        } else {
            Toast.makeText(this, getResources().getString(R.string.servers_not_login),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /** 初始化头像信息 */
    private void initHeadProtrait(PersonalInfo personalInfo) {
        // Cached portrait in the app root folder. The download branch below writes the same file
        // name, so the next launch reads it here.
        final String path = FileUtils.getRootFile(BikeApplication.getContext()) + "/headPicClip.PNG";
        File file = new File(path);
        // The local file takes priority over the URL. Once the file exists, a later call with a
        // fetched profile still shows the cached image and starts no download.
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            userIcon.setImageBitmap(bitmap);
            L.e(TAG,
                    "load headPic on Local Way" + TextUtils.isEmpty(personalInfo.getPortrait_url()));
        } else if (!TextUtils.isEmpty(personalInfo.getPortrait_url())) {
            final File headFile = new File(FileUtils.getRootFile(BikeApplication.getContext()),
                    "headPicClip.PNG");
            if (headFile.exists()) {
                headFile.delete();
            }
            // DiskCacheStrategy.NONE keeps Glide from writing its own disk copy. The PNG written
            // in onResourceReady serves as the cache instead.
            Glide.with(BikeApplication.getContext()).load(personalInfo.getPortrait_url()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                GlideAnimation<? super Bitmap> glideAnimation) {
                            userIcon.setImageBitmap(bitmap);
                            // After this save, the next initHeadProtrait call takes the local-file
                            // branch.
                            saveHeadProtraitFile(bitmap, headFile.getAbsolutePath());
                            // Only a downloaded bitmap is kept, and onDestroy drops it. Bitmaps
                            // decoded from the local file are not tracked.
                            bpHeadPic = bitmap;
                        }
                    });

        }
    }

    /** 保存头像到本地App目录 */
    protected void saveHeadProtraitFile(Bitmap mBitmap, String urlPath) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(urlPath);
            // PNG is lossless, so Android ignores the quality value of 100. compress returns false
            // when encoding fails, and the partly written file is then deleted so a later launch
            // does not decode a broken image.
            boolean written = mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            if (!written) {
                new File(urlPath).delete();
            }
            L.e(TAG, "save UrlPath= " + urlPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            new File(urlPath).delete();
        }
    }

    /** 初始化个人信息模块 */
    private void initView() {
        userIcon = (ImageView) this.findViewById(R.id.user_icon);
        ivBack = (ImageView) this.findViewById(R.id.iv_centre_back);
        tvLogin = (TextView) this.findViewById(R.id.user_login_register);
        rlWallet = (RelativeLayout) this.findViewById(R.id.rl_wallet);
        rlDiscountCoupon = (RelativeLayout) this.findViewById(R.id.rl_discount_coupon);
        rlJourney = (RelativeLayout) this.findViewById(R.id.rl_journey);
        rlMessage = (RelativeLayout) this.findViewById(R.id.rl_message);
        rlInvite = (RelativeLayout) this.findViewById(R.id.rl_invite);
        rlCallCenter = (RelativeLayout) this.findViewById(R.id.rl_call_center);
        rlSetting = (RelativeLayout) this.findViewById(R.id.rl_setting);
        rl_debugmode = (RelativeLayout) this.findViewById(R.id.rl_debugmode);
        tvRidingMileage = (TextView) this.findViewById(R.id.tv_riding_mileage);
        tvRidingDuration = (TextView) this.findViewById(R.id.tv_riding_duration);
        tvConsumeCalorie = (TextView) this.findViewById(R.id.tv_consume_calorie);
        userPhoneNum = (TextView) this.findViewById(R.id.user_phonenum);
        tvTimeUnit = (TextView) this.findViewById(R.id.tv_time_unit);
        rlShopping = (RelativeLayout) this.findViewById(R.id.rl_shopping);
        userIcon.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rl_debugmode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        rlWallet.setOnClickListener(this);
        rlDiscountCoupon.setOnClickListener(this);
        rlJourney.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlInvite.setOnClickListener(this);
        rlCallCenter.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlShopping.setOnClickListener(this);

        // The debug row appears only when the global flag is set. GONE also removes the row's
        // space from the layout.
        if (GlobalVars.isDebugModeUIDisplay == true) {
            rl_debugmode.setVisibility(View.VISIBLE);
        } else {
            rl_debugmode.setVisibility(View.GONE);
        }
    }

    /** 初始化个人信息数据 */
    private void initData() {
        final User user = User.getInstance();
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Both stored values must be present before a request is sent. Otherwise only the "not
        // logged in to server" toast is shown.
        String bodyString = sPref.getString("encryption_str", null);
        String userNum = sPref.getString("save_user_num", null);

        if (bodyString != null && userNum != null) {
            String token = bodyString;
            String randomStr = StringUtil.createRandom(false, 10);
            String mobileInfo = MobileInfoUtil.getMobileInfoAll(this);
            // The token is the stored string, the phone number, the device info and a 10-character
            // random string, joined with '&' in that order.
            token = token + "&" + userNum + "&" + mobileInfo + "&" + randomStr;
            String tokenString = "";
            try {
                // URL encoding turns each '&' into %26, so the whole token stays inside the single
                // Token parameter and does not split into extra query fields. If encoding throws,
                // Token is sent empty.
                tokenString = URLEncoder.encode(token, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String address = "https://203.0.113.20:9443/sharingbike/v1.0/personal_center/user?"
                    + "Phone=" + userNum + "&Token=" + tokenString;
            // The log line leaves out the Token parameter and shows only the phone number.
            L.e(TAG, "https://203.0.113.20:9443/sharingbike/v1.0/personal_center/user?"
                    + "Phone=" + userNum);

            HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {

                @Override
                public void onResponse(Response response) throws IOException {
                    // An OkHttp body can be read only once. It is read here into a final String so
                    // that both the log and the UI runnable can use it.
                    final String body = response.body().string();
                    L.e(TAG, body);
                    // Success needs both status 200 and the text "SUCCESS" anywhere in the body.
                    // Any other answer takes the else branch and is treated as an expired login.
                    if (response.code() == 200 && body.indexOf("SUCCESS") != -1) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson gson = new Gson();
                                // personInfo is assigned on the UI thread, the same thread that
                                // reads it in onClick and in the event handlers.
                                personInfo = gson.fromJson(body,
                                        new TypeToken<PersonalInfo>() {
                                        }.getType());
                                if (personInfo != null) {
                                    // Shows the server's user name. If Gson yields null, it falls
                                    // back to the stored phone number.
                                    userPhoneNum.setText("" + personInfo.getUser_name());
                                } else {
                                    userPhoneNum.setText("" + userNum);
                                }

                                if (personInfo != null) {
                                    getPersonData(personInfo);
                                    L.e(TAG, personInfo.toString());
                                }
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the login flag is cleared and a toast shown. The views keep
                                // whatever they displayed before.
                                user.setLogin(false);
                                Toast.makeText(CentreActivity.this, "登录过期，请重新登录",
                                        Toast.LENGTH_LONG)
                                        .show();
                            }

                        });
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    // A network failure is only logged, and the screen keeps its current content.
                    L.e(TAG, e.toString());
                }
            });
        } else {
            Toast.makeText(this, "未登录服务器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the profile's string totals into animated counters; Integer.parseInt expects
     * whole-number text. Mileage uses integer division by 1000, so a total_mileage of 12500
     * animates to 12.
     */
    private void getPersonData(PersonalInfo personalInfo) {
        initHeadProtrait(personalInfo);
        NumAnim.startAnim(tvRidingMileage, Integer.parseInt(personalInfo.getTotal_mileage()) / 1000,
                500L);

        // The duration value picks its unit by thresholds. 7200 shows 2 and leaves the unit label
        // as the layout sets it. Exactly 3600 fails the first test and shows 60 in minutes. 45
        // shows 45 in seconds.
        if (Integer.parseInt(personalInfo.getTotal_cycling_time()) > 3600) {
            NumAnim.startAnim(tvRidingDuration,
                    Integer.parseInt(personalInfo.getTotal_cycling_time()) / 3600,
                    500L);
        } else if (Integer.parseInt(personalInfo.getTotal_cycling_time()) > 60) {
            NumAnim.startAnim(tvRidingDuration,
                    Integer.parseInt(personalInfo.getTotal_cycling_time()) / 60,
                    500L);
            tvTimeUnit.setText(getResources().getString(R.string.center_ride_time_mins));
        } else {
            NumAnim.startAnim(tvRidingDuration,
                    Integer.parseInt(personalInfo.getTotal_cycling_time()),
                    500L);
            tvTimeUnit.setText(getResources().getString(R.string.center_ride_time_second));
        }

        // 73.5 is a double, so the multiplication runs in floating point before the divide. For
        // 12500: 918750.0 / 1000 = 918.75, which the cast truncates to 918.
        NumAnim.startAnim(tvConsumeCalorie,
                (int) (73.5 * Integer.parseInt(personalInfo.getTotal_mileage()) / 1000), 500L);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        bpHeadPic = null;
    }

    private DecimalFormat df = new DecimalFormat("0.0");

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_centre_back:
                // Closes this screen through AppActivityManager, which keeps the app's own
                // activity tracking in step.
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.user_icon:
                User user = User.getInstance();
                if (user.isLogin()) {
                    // The profile screen opens only after login and a successful fetch. Before the
                    // reply arrives, tapping the portrait does nothing.
                    if (personInfo != null) {
                        Intent intent = new Intent();
                        intent.putExtra("userName", personInfo.getUser_name());
                        intent.putExtra("phoneNumber", personInfo.getPhone());
                        // PersonalInfoActivity reads these extras by key, so the names here,
                        // including "autoState", must match on the receiving side.
                        intent.putExtra("autoState", personInfo.getAuth_state());
                        intent.putExtra("name", personInfo.getName());
                        intent.setClass(this, PersonalInfoActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.user_login_register:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.rl_wallet:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.rl_discount_coupon:
                startActivity(new Intent(this, DiscountCouponActivity.class));
                break;
            case R.id.rl_journey:
                startActivity(new Intent(this, JourneyActivity.class));
                break;
            case R.id.rl_message:
                startActivity(new Intent(this, MyMessageActivity.class));
                break;
            case R.id.rl_shopping:
                jumpToStore();
                break;
            case R.id.rl_invite:
                startActivity(new Intent(this, InviteActivity.class));
                break;
            case R.id.rl_call_center:
                startActivity(new Intent(this, CallCenterActivity.class));
                break;
            case R.id.rl_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.rl_debugmode:
                startActivity(new Intent(this, TestModeActivity.class));
                break;
        }
    }

    /** 跳转商城 */
    private void jumpToStore() {
        // The mall request carries no phone or token parameters, unlike the profile request.
        String address = "https://203.0.113.20:9443/sharingbike/v1.0/personal_center/mall";
        HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {

            @Override
            public void onResponse(Response response) throws IOException {
                final String body = response.body().string();
                // Status and body are captured before switching threads, because the runnable runs
                // later on the UI thread.
                final int code = response.code();
                L.e(TAG, "body=" + body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Non-200 answers are dropped without a message. A body containing "FAIL"
                        // means the store is off. Any other body is parsed for a URL and opened
                        // with ACTION_VIEW, so the system chooses the app that handles it.
                        if (code == 200) {
                            if (body.indexOf("FAIL") != -1) {
                                Toast.makeText(CentreActivity.this, "商城功能仍未开启！",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Gson gson = new Gson();
                                ShoppingStore store = gson.fromJson(body, ShoppingStore.class);
                                String url = store.getUrl();
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    }
                });

            }

            // The failure callback is empty, so a network error after tapping the shopping row
            // gives no feedback.
            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    /**
     * Runs on the main thread. It updates both the label and the stored profile, so a later
     * portrait tap passes the new name on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNickNameModify(ModifyNickName nickName) {
        userPhoneNum.setText("" + nickName.getUser_name());
        personInfo.setUser_name(nickName.getUser_name());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHeadProtraitModify(ModifyHeadProtrait headProtrait) {
        // The image is decoded only when the event reports success, from the path the event
        // carries. The cached headPicClip.PNG file is not changed here.
        if (headProtrait.getResult()) {
            Bitmap bitmap = BitmapFactory.decodeFile(headProtrait.getFile_url());
            userIcon.setImageBitmap(bitmap);
        }
    }
}
