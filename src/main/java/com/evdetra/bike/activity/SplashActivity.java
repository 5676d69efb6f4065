/*
 * Shows a full-screen splash picture, then opens the main screen. The picture is the cached
 * advertisement image if one exists, or a bundled drawable if not. When a latitude was saved
 * earlier, it asks the server for a location-based advertisement and downloads that image to
 * replace the cached one for later launches. Each resume checks the MQTT connection: if it is up,
 * one delayed message goes to mHandler, which opens MainActivity2 or MainActivity depending on
 * GlobalVars.isOverseas. If it is down, a network dialog is shown instead. A location client runs
 * from onCreate until onDestroy.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.entity.AdverUrl;
import com.evdetra.bike.hero.R;
import com.welravel.bikehero.main.MainActivity;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.bike.mqtt.MQTTUtil;
import com.evdetra.ble.GlobalVars;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.DialogUtil;
import com.evdetra.utils.FileUtils;
import com.evdetra.utils.L;
import com.evdetra.utils.SPUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Response;

/**
 * 闪屏界面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Tag passed to every log call in this activity.
     */
    private final String TAG = SplashActivity.class.getCanonicalName();
    // 闪屏界面显示时间
    private final long SPLASH_DISP_TIME = 3000;

    /**
     * Message code for the delayed navigation, checked in handleMessage and used for the pending
     * check in onResume.
     */
    private final int HANDLER_MESSAGE_MAIN = 1;

    /**
     * Created in the constructor with the no-argument Handler, so it uses the looper of the thread
     * that builds the activity.
     */
    private Handler mHandler;

    private ImageView ivStart;//广告页面图片
    /**
     * Set to the most recently downloaded advertisement bitmap and cleared in onDestroy.
     */
    private Bitmap bpHeadPic;//广告page
    /**
     * Holds the advertisement URL from the server response; the Glide callback later takes its
     * last path segment as the cache file name.
     */
    private String filename="";
    /**
     * Started in onCreate, then stopped and released in onDestroy.
     */
    private AMapLocationClient mLocationClient;


    public SplashActivity() {
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // GlobalVars.isOverseas is read when the message is delivered, not when it was
                // queued, so a change during the 3 s wait decides the target.
                if (msg.what == HANDLER_MESSAGE_MAIN) {
                    if (GlobalVars.isOverseas) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity2.class);
                        startActivity(intent);
                        AppActivityManager.getAppActivityManager().finishActivity(SplashActivity.this);
                    } else {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        AppActivityManager.getAppActivityManager().finishActivity(SplashActivity.this);
                    }
                }
            }
        };
    }


    /**
     * requestWindowFeature must run before setContentView, because Android rejects feature
     * requests once content has been added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        initView();
        // Must follow initView, since it writes into ivStart.
        initLoadingAdverPic();
        mLocationClient = new AMapLocationClient(this);
        mLocationClient.startLocation();
    }

    private void initView() {
        ivStart = (ImageView) findViewById(R.id.iv_start_pic);
    }

    /**
     * The first entry returned by listFiles is the only one shown; listFiles returns null when the
     * directory does not exist, which falls back to the bundled drawable.
     */
    private void initLoadingAdverPic() {
        File file = new File(FileUtils.getAdvertiseDir(BikeApplication.getContext()));
        File[] picFile = file.listFiles();
        if (picFile == null || picFile.length == 0) {
            ivStart.setImageDrawable(getResources().getDrawable(R.drawable.ic_splash_dan));
        } else {
            Glide.with(this).load(picFile[0]).into(ivStart);
            L.e(TAG, "加载原有图片");
        }
        final String adverLat = (String) SPUtils.get(SplashActivity.this, "adverLatitude", "");
        final String adverLon = (String) SPUtils.get(SplashActivity.this, "adverLontitude", "");
        // The request is made only when a latitude was stored; the longitude is parsed alongside
        // it.
        if (!TextUtils.isEmpty(adverLat)) {
            String address = "https://203.0.113.10:9443/sharingbike/v1.0/advertisement/record/location?longitude=" + Double.parseDouble(adverLon) + "&latitude=" + Double.parseDouble(adverLat);
            Log.e(TAG, address);
            HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    // The body is read once here, on the callback thread, because it can only be
                    // consumed once and must not be read on the UI thread.
                    final String body = response.body().string();
                    final int code = response.code();
                    L.e(TAG, "body= " + body);
                    L.e(TAG, "code= " + code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Matching is plain substring search on the whole body, and "fail" is
                            // tested first. A 200 body containing both words is therefore ignored,
                            // as are non-200 codes.
                            if (code == 200 && body.indexOf("fail") != -1) {
                            } else if (code == 200 && body.indexOf("success") != -1) {
                                // Sets the date pattern Gson uses for any date fields in AdverUrl.
                                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                                AdverUrl adverUrl = gson.fromJson(body, AdverUrl.class);
                                filename=adverUrl.getRecord().getUrl();
                                // Glide is given the application context, so the download is not
                                // tied to this activity's lifecycle and can finish after the
                                // splash closes.
                                Glide.with(BikeApplication.getContext())
                                        .load(filename)
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                                // For example, a URL ending in "/ad/banner.jpg"
                                                // yields "banner.jpg" as the saved file name.
                                                String[] strings=filename.split("/");
                                                SplashActivity.this.saveAdverPicToSD(bitmap, strings[strings.length-1]);
                                                bpHeadPic=bitmap;
                                            }
                                        });
                            }
                        }
                    });
                }

                // On failure the splash keeps whatever image it already showed and navigation is
                // unaffected.
                @Override
                public void onFailure(IOException e) {
                    L.e(TAG, e.toString());
                }
            });
        }
    }

    /**
     * Keeps a single cached advertisement. It creates the directory if it is missing. If the first
     * listed file already has the target name, it returns without writing. Otherwise it deletes
     * that file and writes the new bitmap.
     */
    private void saveAdverPicToSD(Bitmap bitmap,String filename){
        String filepath = FileUtils.getAdvertiseDir(BikeApplication.getContext());
        File savePathDir = new File(filepath);
        if (!savePathDir.exists()) {
            savePathDir.mkdirs();
        }else if(savePathDir.listFiles().length==0){
        }else{
            String name=savePathDir.listFiles()[0].getName().toString();
            if(name.equals(filename)){
                L.e(TAG, "存在原图片");
                return ;
            }else{
                savePathDir.listFiles()[0].delete();
                L.e(TAG, "删除原图片，存储新图片");
            }
        }
        L.e(TAG, "存储图片");
        String filePath = savePathDir.getAbsolutePath() + File.separator +filename;
        try {
            FileOutputStream fos = new FileOutputStream(filePath);
            // Always encoded as JPEG at quality 100, whatever extension the file name carries.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the connection check fails, no navigation is scheduled; a later resume, such as
        // returning from system settings, checks again.
        if (MQTTUtil.isConnectIsNomarl()) {
            Message msg = mHandler.obtainMessage(HANDLER_MESSAGE_MAIN);
            // A resume queues a message 3000 ms (3 s) ahead unless one is already pending.
            if (!mHandler.hasMessages(HANDLER_MESSAGE_MAIN)) {
                mHandler.sendMessageDelayed(msg, SPLASH_DISP_TIME);
            }
        } else {
            // The dialog's buttons are handled by dialogOnClick.
            DialogUtil.getInstance().showDialog(SplashActivity.this, true, getString(R.string.network_unavailable), dialogOnClick);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending navigation message so the main screen is not started after the splash
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        bpHeadPic = null;
    }

    /**
     * Back presses are consumed, so the splash can only be left through navigation or the dialog's
     * cancel button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancel closes the dialog and the splash. Affirm opens the system settings screen and then
     * falls into the default branch, which only breaks.
     */
    private View.OnClickListener dialogOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_dialog_cancel:
                    DialogUtil.getInstance().dismiss();
                    AppActivityManager.getAppActivityManager().finishActivity(SplashActivity.this);
                    break;
                case R.id.btn_dialog_affirm:
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                default:
                    break;
            }

        }
    };

}
