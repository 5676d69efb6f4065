/*
 * Runs a QR-code scanning screen that reads a bike code from the camera preview and either hands
 * the bike name back to the screen that opened it or starts an unlock request through a BLE
 * presenter. The camera exists only between onResume and onPause: onResume or the surfaceCreated
 * callback calls initCamera, which opens the CameraManager, builds a CaptureActivityHandler and
 * computes the crop rectangle that handleDecode later puts into its bundle. Unlock progress and
 * failures arrive through the BLEIView methods, which show progress dialogs, toasts or result
 * dialogs. A failure dialog's button either closes and reopens the camera to scan again or opens
 * another screen. Notify messages are received from EventBus only while the activity is resumed.
 */
package com.evdetra.bike.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.Result;
import com.welravel.bikehero.config.ActivityController;
import com.evdetra.bike.component.CustomProgress;
import com.evdetra.bike.entity.BikeNumber;
import com.evdetra.bike.hero.R;
import com.welravel.bikehero.main.MainActivity;
import com.evdetra.ble.BLEService;
import com.evdetra.ble.iview.BLEIView;
import com.evdetra.ble.presenter.BLEIPresenter;
import com.evdetra.ble.presenter.BLEIPresenterCompl;
import com.evdetra.dto.Notify;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;
import com.evdetra.utils.PermissionsActivity;
import com.evdetra.utils.PermissionsChecker;
import com.evdetra.zxing.camera.CameraManager;
import com.evdetra.zxing.utils.BeepManager;
import com.evdetra.zxing.utils.CaptureActivityHandler;
import com.evdetra.zxing.utils.InactivityTimer;

import java.io.IOException;
import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 扫描二维码，识别车辆编码
 *
 * @ClassName: CaptureActivity
 * @Package com.evdetra.bike.activity
 */
public final class CaptureActivity extends BaseActivity
        implements SurfaceHolder.Callback, View.OnClickListener, BLEIView {

    /**
     * Used as the log tag and also handed to the presenter as its context name.
     */
    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Action codes passed to showUnlockResultDialogToActivity; its button listener switches on
     * them to choose between rescanning and opening another screen. They are final with constant
     * initializers, so they are valid case labels even though they are instance fields.
     */
    public final int ERROR_CODE = 130;
    public final int BOOKED_ANOTHER = 100;
    public final int BIKE_IN_USE = 101;
    public final int BIKE_IN_BOOKING = 102;
    public final int NO_BOOKING = 103;
    public final int NO_DEPOSIT = 104;
    public final int HAVE_NO_PAY_ORDER = 105;
    public final int NO_REAL_NAME_AUTH = 106;
    public final int BIKE_IN_TROUBLE = 107;
    public final int BLUE_OFFLINE = 108;
    public final int NO_AUTH = 109;
    public final int BIKE_NO_FOUND = 110;
    public final int LOW_POWER = 111;
    public final int BIKE_NOT_MATCH = 112;

    /**
     * A new instance is made on every onResume, and its driver is closed in onPause.
     */
    private CameraManager cameraManager;
    /**
     * Null whenever the camera is closed; initCamera builds a new handler only while this is null.
     */
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;//声音管理
    private SurfaceView scanPreview = null;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    private ImageView scanLine;
    private RelativeLayout rlCameraError;
    private ImageView ivLeft;
    private ImageView ivRight;
    private ImageView ivTop;
    private TextView tvHint;
    /**
     * Stays null until initCrop succeeds; handleDecode reads its width and height.
     */
    private Rect mCropRect = null;
    /**
     * Created with the activity on the main thread, so the runnables that the BLEIView methods
     * post here run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to decide whether to open
     * the camera at once or wait for the surface callback.
     */
    private boolean isHasSurface = false;
    private Button btnOpenFlashlight;
    private Button btnOpenSetting;
    private Button btnInputNum;
    private ImageView ivBack;
    private LinearLayout llOpenFlashlight;
    private LinearLayout llOpenSetting;
    /**
     * Tracks the torch state that drives the button label; it is reset to false on both resume and
     * pause.
     */
    private boolean isOpenFlashlight;
    /**
     * Only openFlashlight and closeFlashlight use this camera, which is separate from the one
     * cameraManager owns.
     */
    private Camera mCamera;
    private ImageView ivScanHelp;
    private TextView titleCapture;
    /**
     * Boxed flag set by initIntent in onCreate; handleDecode and onClick unbox it, so it must be
     * set before either runs.
     */
    private Boolean isComeFromSelfActi;
    /**
     * Request code given to the permissions screen and matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 0x65;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private CustomProgress customProgress = null;
    /**
     * Only showUnlockResultDialog assigns this field; onDestroy dismisses it if it is set.
     */
    private Dialog unlockResultDialog;

    /**
     * Built in onCreate and destructed and set to null in onDestroy, so no callback may reach it
     * after destruction.
     */
    private BLEIPresenter presenter;

    /**
     * Returns null while the camera is closed, so callers must check before sending messages.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The presenter gets a Handler bound to the main thread, and this activity serves as both
        // its view and its Activity.
        presenter = new MyBLEIPresenterCompl(this, new Handler(), TAG, this);
        initView();

        // Runs after initView because it changes the help icon and title that initView looks up.
        initIntent();
    }

    /**
     * 描述:判断是否来自 SelfServiceActivity
     * @return: void
     */
    private void initIntent() {
        // Defaults to false when the extra is absent, so a plain launch takes the unlock path in
        // handleDecode.
        isComeFromSelfActi = getIntent().getBooleanExtra("SelfServiceActivity", false);
        if(isComeFromSelfActi){
            ivScanHelp.setVisibility(View.GONE);

            titleCapture.setText(getResources().getString(R.string.scan_qrcode));

        }
        L.v(TAG, isComeFromSelfActi);
    }

    private void initView() {
        // Keeps the screen on while the user aims the camera.
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The layout must be set before any of the findViewById calls below, or they all return
        // null.
        setContentView(R.layout.activity_capture);

        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));

        rlCameraError = (RelativeLayout) findViewById(R.id.rl_camera_error);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        ivTop = (ImageView) findViewById(R.id.capture_mask_top);
        ivLeft = (ImageView) findViewById(R.id.capture_mask_left);
        ivRight = (ImageView) findViewById(R.id.capture_mask_right);
        scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
        scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
        scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) findViewById(R.id.capture_scan_line);
        ivBack = (ImageView) findViewById(R.id.iv_capture_back);
        btnInputNum = (Button) findViewById(R.id.btn_input_bike_num);
        btnOpenFlashlight = (Button) findViewById(R.id.btn_open_flashlight);
        btnOpenSetting = (Button) findViewById(R.id.btn_open_setting);
        llOpenFlashlight = (LinearLayout) findViewById(R.id.ll_open_flashlight);
        llOpenSetting = (LinearLayout) findViewById(R.id.ll_open_setting);
        ivScanHelp = (ImageView) findViewById(R.id.iv_scan_help);
        titleCapture = (TextView) findViewById(R.id.title_capture);

        //判断是否支持闪光灯
        if (!hasFlash()) {
            // Devices that do not declare a camera flash get no flashlight button here.
            llOpenFlashlight.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(this);
        btnInputNum.setOnClickListener(this);
        btnOpenFlashlight.setOnClickListener(this);
        btnOpenSetting.setOnClickListener(this);
        // The timer and beep manager are created once and reused across pause and resume; onPause
        // pauses or closes them and onDestroy shuts the timer down.
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Moves the scan line from its own position down by 97% of the parent's height, with no
        // horizontal movement. Each pass takes 2500 ms, and a repeat count of -1 with RESTART
        // makes it jump back to the top and repeat until the view is gone.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.97f);
        animation.setDuration(2500);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);

        // Only launches a permissions screen when the camera permission is missing. The camera
        // itself is opened later, from onResume or surfaceCreated.
        initCameraPermission();
    }

    /**
     * EventBus delivers this on the main thread, and only while the activity is registered between
     * onResume and onPause. Only type 3 is acted on: it is forwarded to the presenter as an unlock
     * result, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMQTTMsg(Notify notify) {
        L.e(TAG, "receiveMQTTMsg" + notify.getType());
        switch (notify.getType()) {
            case 3:
                presenter.unlockMqttResult(notify);
                L.v(TAG, "info= " + notify.getCreateOrder().toString());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with the unregister call at the start of onPause; EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        // A fresh manager is needed because onPause closed the previous driver. The handler is
        // cleared so that initCamera builds a new one for this manager.
        cameraManager = new CameraManager(getApplication());
        handler = null;
        // Restores the scanning views in case an earlier IOException switched the screen to the
        // camera error view.
        showScanFrame();
        if (isHasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(scanPreview.getHolder());
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            scanPreview.getHolder().addCallback(this);
        }
        // Paired with inactivityTimer.onPause in onPause and closeCamera.
        inactivityTimer.onResume();
        isOpenFlashlight = false;

        // BLE callbacks are attached to the presenter only when the BLE service reports itself
        // enabled.
        if (BLEService.isBLEServiceEnabled()) {
            presenter.setOnBLECallback();
        }
    }

    @Override
    protected void onPause() {
        // Unregisters first, so no Notify message is handled while the camera is being torn down.
        EventBus.getDefault().unregister(this);
        // Stops the decode handler before closeDriver, so decoding ends before the camera it reads
        // from is closed, and nulls it so that the next initCamera builds a new one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // The callback is removed only when no surface exists. If the surface survives the pause,
        // the callback stays so that surfaceDestroyed can still clear isHasSurface.
        if (!isHasSurface) {
            scanPreview.getHolder().removeCallback(this);
        }
        // Turns the torch off and resets the button label and icon, so that the next resume starts
        // in the off state that onResume assumes.
        if (isOpenFlashlight) {
            isOpenFlashlight = false;
            cameraManager.offLight();
            btnOpenFlashlight.setText(getResources().getString(R.string.scan_open_flashlight));
            Drawable drawableTop = getResources().getDrawable(R.drawable.scan_qrcode_flash_light_off);
            btnOpenFlashlight.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Shuts down the timer, releases the presenter and dismisses any result dialog stored in
        // the field before the window goes away.
        inactivityTimer.shutdown();
        presenter.destruct();
        presenter = null;
        if (unlockResultDialog != null) {
            unlockResultDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * True only when the device declares the camera flash feature.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * The isHasSurface guard keeps a repeated callback from opening the camera twice. A null
     * holder is only logged here, but initCamera then throws IllegalStateException.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            L.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a surface that is gone.
        isHasSurface = false;
    }

    /**
     * Size changes are ignored; the crop rectangle is computed only once each time initCamera
     * runs.
     */
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    public void handleDecode(Result rawResult, Bundle bundle) {
        // Resets the inactivity timer and gives audible and vibration feedback before the result
        // is checked.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();
        String result = rawResult.getText();
        // mCropRect must already be set by initCrop during initCamera. The crop size and the
        // decoded text go into the bundle the caller supplied.
        bundle.putInt("width", mCropRect.width());
        bundle.putInt("height", mCropRect.height());
        bundle.putString("result", result);

        L.e(TAG, "scanResult= " + result);
        // A valid code is exactly 25 characters and starts with the 17-character prefix
        // "com.evdetra.bike/", which leaves an 8-character bike name. Anything else, including an
        // empty result, goes to the error dialog.
        if (result.length() == 25 && result.startsWith("com.evdetra.bike/")) {
            // indexOf finds the prefix's own slash at index 16, so the substring starts at index
            // 17. trim() can make the name shorter than 8 characters if it ends in spaces.
            final String bikeName = result.substring(result.indexOf("/") + 1, result.length()).trim();
            // When launched from the self-service screen, the bike name is posted as a BikeNumber
            // event and this screen is finished, with no request sent.
            if (isComeFromSelfActi) { //从 SelfServiceActivity 跳入
                EventBus.getDefault().post(new BikeNumber(bikeName));
                AppActivityManager.getAppActivityManager().finishActivity(this);
            } else {
                // Both stored login values must be present. If either is missing, only a toast is
                // shown and no request is sent.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                final String bodyString = preferences.getString("encryption_str", null);
                final String userNum = preferences.getString("save_user_num", null);
                if (bodyString == null || userNum == null) {
                    Toast.makeText(this, getResources().getString(R.string.servers_not_login), Toast.LENGTH_SHORT).show();
                } else {
                    String subBike = MainActivity.getSubBike();
                    L.d("devlog", "subBike= " + subBike + "---bikeName= " + bikeName);
                    if (!TextUtils.isEmpty(subBike)) {
                        if (!subBike.equals(bikeName)) {
                        }
                    }

                    // Sends the unlock request for the scanned name; the presenter holds this
                    // activity as its BLEIView.
                    presenter.httpPost(bikeName);
                }
            }
        } else {
            // Any code that fails the format check lands here. For example, "com.evdetra.bike/ABC"
            // is 20 characters long. ERROR_CODE makes the dialog button close and reopen the
            // camera so the user can scan again.
            showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_code_error)
                    , getResources().getString(R.string.unlock_error_in_use_suggest), ERROR_CODE);
        }
    }

    /**
     * 恢复预览
     */
    void restartCamera() {
        // Reopens the camera on the preview's current holder. closeCamera must run first: while
        // the driver is still open, initCamera returns early and nothing restarts.
        Log.d(TAG, "hasSurface " + isHasSurface);

        SurfaceView scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
        SurfaceHolder scanSurfaceHolder = scanPreview.getHolder();
        // Also rebuilds the decode handler and the crop rectangle, because closeCamera left the
        // handler null.
        initCamera(scanSurfaceHolder);

        inactivityTimer.onResume();
    }

    /**
     * 关闭预览
     */
    void closeCamera() {
        // Does the camera half of onPause without unregistering EventBus or touching the surface
        // callback, so the activity stays live while scanning restarts.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        cameraManager.closeDriver();
    }

    /**
     * 描述:错误状态分析
     *
     * @param errorType
     * @return: void
     */
    @Override
    public void errorTypeAnalyze(String errorType) {
        // Maps a server failure string to a dialog with a title, a suggestion and an action code.
        // Unmatched strings are ignored, and a null argument makes the string switch throw
        // NullPointerException.
        switch (errorType) { //根据返回的错误类型显示不同的对话框提示
            case "FAIL:BOOKED_ANOTHER":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_already_order),
                        getResources().getString(R.string.unlock_error_already_order_suggest), BOOKED_ANOTHER);
                break;
            case "FAIL:BIKE_IN_USE":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_in_use),
                        getResources().getString(R.string.unlock_error_in_use_suggest), BIKE_IN_USE);
                break;
            case "FAIL:BIKE_IN_BOOKING":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_in_ordered),
                        getResources().getString(R.string.unlock_error_reordered), BIKE_IN_BOOKING);
                break;
            case "FAIL:HAVE_NO_PAY_ORDER":
                // Passing false makes this dialog non-cancelable, so the user can leave it only
                // through its button, which opens the recharge screen.
                showUnlockResultDialogToActivity(false, getResources().getString(R.string.unlock_error_balance_not_enough),
                        getResources().getString(R.string.unlock_error_balance_suggest), HAVE_NO_PAY_ORDER);
                break;
            case "FAIL:NO_BOOKING":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_no_order),
                        getResources().getString(R.string.unlock_error_no_order_suggest), NO_BOOKING);
                break;
            case "FAIL:NO_REAL_NAME_AUTH":
                // Also non-cancelable; its button opens the identity verification screen.
                showUnlockResultDialogToActivity(false, getResources().getString(R.string.unlock_error_not_realname),
                        getResources().getString(R.string.unlock_error_not_realname_suggest), NO_REAL_NAME_AUTH);
                break;
            case "FAIL:NO_DEPOSIT":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_no_deposit),
                        getResources().getString(R.string.unlock_error_no_deposit_suggest), NO_DEPOSIT);
                break;
            case "FAIL:IN_TROUBLE":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_trouble),
                        getResources().getString(R.string.unlock_error_in_use_suggest), BIKE_IN_TROUBLE);
                break;
            case "FAIL:OFFLINE":
                // An offline bike only gets a toast. No dialog is shown, so the BLUE_OFFLINE
                // action is never chosen on this path.
                Toast.makeText(this, getResources().getString(R.string.unlock_error_offline), Toast.LENGTH_SHORT).show();
                break;
            case "FAIL:AUTH":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_log_out),
                        getResources().getString(R.string.unlock_error_log_out_suggest), NO_AUTH);
                break;
            case "FAIL:NOT_FOUND":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_notexist),
                        getResources().getString(R.string.unlock_error_in_use_suggest), BIKE_NO_FOUND);
                break;
            case "FAIL:LOW_POWER":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_low_power),
                        getResources().getString(R.string.unlock_error_in_use_suggest), LOW_POWER);
                break;
            case "FAIL:BIKE_NOT_MATCH":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_belongs_others),
                        getResources().getString(R.string.unlock_error_in_use_suggest), BIKE_NOT_MATCH);
                break;
        }
    }

    /**
     * 描述:扫码或开锁出错时弹出的提示框
     */
    public void showUnlockResultDialogToActivity(boolean isSucceed, String text, String btnText, final int activtyId) {
        // isSucceed is used only as the dialog's cancelable flag; the icon is always the failure
        // image.
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.show_unlock_dialog, null);

        // Held in a local final variable so the click listener can dismiss it; the field of the
        // same name is not assigned here.
        final Dialog unlockResultDialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView, because AlertDialog installs its own content when it
        // is first shown and would otherwise replace the custom layout.
        unlockResultDialog.show();
        unlockResultDialog.getWindow().setContentView(rootView);
        unlockResultDialog.setCancelable(isSucceed);
        ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_unlock_icon);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_unlock_text);
        View line = rootView.findViewById(R.id.show_unlock_dialog_line);
        Button btnAgain = (Button) rootView.findViewById(R.id.btn_unlock_dialog);
        btnAgain.setText(btnText);
        tvTitle.setText(text);
        ivImage.setImageResource(R.drawable.unlock_fail_img);
        line.setVisibility(View.VISIBLE);
        btnAgain.setVisibility(View.VISIBLE);
        final int jumpActivityId = activtyId;

        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockResultDialog.dismiss();
                // Codes for a retryable condition close and reopen the camera to scan again. The
                // two payment codes open recharge, NO_AUTH opens phone binding and
                // NO_REAL_NAME_AUTH opens identity verification; those leave the camera as it is.
                // An unknown code only dismisses the dialog.
                switch (jumpActivityId) {  // 返回的错误码
                    case BOOKED_ANOTHER:
                        closeCamera();
                        restartCamera();
                        break;
                    case BIKE_IN_USE:
                        closeCamera();
                        restartCamera();
                        break;
                    case BIKE_IN_BOOKING:
                        closeCamera();
                        restartCamera();
                        break;
                    case HAVE_NO_PAY_ORDER:
                        ActivityController.startRecharge(CaptureActivity.this);
                        break;
                    case NO_BOOKING:
                        closeCamera();
                        restartCamera();
                        break;
                    case NO_DEPOSIT:
                        ActivityController.startRecharge(CaptureActivity.this);
                        break;
                    case BIKE_IN_TROUBLE:
                        closeCamera();
                        restartCamera();
                        break;
                    case BLUE_OFFLINE:
                        closeCamera();
                        restartCamera();
                        break;
                    case NO_AUTH:
                        ActivityController.startBindPhone(CaptureActivity.this);
                        break;
                    case NO_REAL_NAME_AUTH:
                        ActivityController.startIdentid(CaptureActivity.this);
                        break;
                    case BIKE_NO_FOUND:
                        closeCamera();
                        restartCamera();
                        break;
                    case LOW_POWER:
                        closeCamera();
                        restartCamera();
                        break;
                    case BIKE_NOT_MATCH:
                        closeCamera();
                        restartCamera();
                        break;
                    case ERROR_CODE:
                        closeCamera();
                        restartCamera();
                        break;
                }
            }
        });
    }


    /**
     * 初始化二维码扫描识别控件
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Called from both onResume and surfaceCreated, so it must tolerate being reached twice.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An open camera means an earlier call already succeeded, so this returns without
        // rebuilding the handler or the crop rectangle.
        if (cameraManager.isOpen()) {
            Log.w(TAG,
                    "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            // An IOException from opening the driver switches the screen to the camera error view
            // with its settings button.
            cameraManager.openDriver(surfaceHolder);
            // Creating the handler starts the preview, which can also throw a
            // RuntimeException.
            if (handler == null) {
                // The handler is created only once per open camera; the value 768 is passed to it
                // unchanged.
                handler = new CaptureActivityHandler(this, cameraManager, 768);
            }
            // Must run after openDriver because it reads the camera resolution.
            initCrop();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            displayFrameworkBugMessageAndExit();
        } catch (RuntimeException e) {
            // Other failures are only logged, and the scan frame stays on screen without a
            // preview. This includes an ArithmeticException from initCrop when the container has
            // not been measured yet and has a width or height of 0.
            Log.w(TAG, "Unexpected error initializing camera", e);
        }
    }

    /**
     * 显示二维码识别界面
     */
    private void showScanFrame() {
        // Exact inverse of displayFrameworkBugMessageAndExit: it shows the scan mask, hint and
        // flashlight row and hides the error view and the settings row.
        scanCropView.setVisibility(View.VISIBLE);
        ivTop.setVisibility(View.VISIBLE);
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        tvHint.setVisibility(View.VISIBLE);
        llOpenFlashlight.setVisibility(View.VISIBLE);
        llOpenSetting.setVisibility(View.GONE);
        rlCameraError.setVisibility(View.GONE);
    }

    /**
     * 显示摄像头错误界面
     */
    private void displayFrameworkBugMessageAndExit() {
        // Only swaps visibility to the error view. The activity keeps running, and the settings
        // button stays available.
        scanCropView.setVisibility(View.GONE);
        ivTop.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvHint.setVisibility(View.GONE);
        llOpenFlashlight.setVisibility(View.GONE);
        llOpenSetting.setVisibility(View.VISIBLE);
        rlCameraError.setVisibility(View.VISIBLE);
    }

    /**
     * 获取识别框的大小
     */
    public Rect getCropRect() {
        // Returns null until the first successful initCrop.
        return mCropRect;
    }

    /**
     * 初始化截取的矩形区域
     */
    private void initCrop() {
        // The camera resolution is read with its axes swapped, so x is treated as the height and y
        // as the width to match the portrait screen.
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // Window coordinates include the status bar, so its height is subtracted to measure from
        // the top of the content. If the lookup fails it returns 0, and the raw window y is used.
        int cropTop = location[1] - getStatusBarHeight();

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        // Scales screen pixels to camera pixels using integer division. For example, with a camera
        // of 1920x1080 (so width 1080 and height 1920), a 720x1280 container, and a 480x480 crop
        // at 120,350: x=180, y=525, width=720, height=720, which gives Rect(180,525,900,1245).
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;
        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;

        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Uses reflection to read the status_bar_height field from the platform's internal dimen
     * class, then resolves it to pixels. Any exception along the way is printed, and the method
     * returns 0.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id, which is converted through its string form before
            // being resolved to a pixel size.
            int x = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_capture_back:
                // Finishes the activity directly and also through the app's activity manager.
                finish();
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.btn_input_bike_num:
                // Passes the self-service flag on, so the manual number entry screen can take the
                // same branch that handleDecode would.
                if (isComeFromSelfActi) {
                    Intent intent = new Intent(CaptureActivity.this, UnlockNumberActivity.class);
                    intent.putExtra("SelfServiceActivity", true);//判断是否来自 SelfServiceActivity
                    startActivity(intent);
                } else {
                    startActivity(new Intent(CaptureActivity.this, UnlockNumberActivity.class));
                }
                break;
            case R.id.btn_open_flashlight:
                // Switches the torch through cameraManager and swaps the label and top icon, so
                // the button always shows the action that comes next.
                if (!isOpenFlashlight) {
                    isOpenFlashlight = true;
                    cameraManager.openLight();
                    btnOpenFlashlight.setText(getResources().getString(R.string.scan_close_flashlight));
                    Drawable drawableTop = getResources().getDrawable(R.drawable.scan_qrcode_flash_light_on);
                    btnOpenFlashlight.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
                } else {
                    isOpenFlashlight = false;
                    cameraManager.offLight();
                    btnOpenFlashlight.setText(getResources().getString(R.string.scan_open_flashlight));
                    Drawable drawableTop = getResources().getDrawable(R.drawable.scan_qrcode_flash_light_off);
                    btnOpenFlashlight.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
                }
                break;
            case R.id.btn_open_setting:
                // Opens the system settings root; the button for this is visible only on the
                // camera error view.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                break;
        }
    }

    public void openFlashlight() {
        try {
            // Opens its own Camera instance and sets torch mode. Any exception is logged and not
            // rethrown.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(mParameters);
        } catch (Exception ex) {
            L.e("Flashlight", ex.getMessage());
        }
    }

    public void closeFlashlight() {
        try {
            // Depends on mCamera having been set by openFlashlight; otherwise the exception is
            // caught and logged. The camera is released, but the field keeps its reference.
            Camera.Parameters mParameters = mCamera.getParameters();
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(mParameters);
            mCamera.release();
        } catch (Exception ex) {
            L.e("Flashlight", ex.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only shows a toast for the camera request code. An empty result array counts as denied,
        // and the camera is not reopened here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getResources().getString(R.string.permission_request_satisfied),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_request_denied),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initCameraPermission() {
        // A new checker is made on each call; the permissions screen is started only when the
        // camera permission is missing.
        mPermissionsChecker = new PermissionsChecker(this);
        // 缺少权限时, 进入权限配置页面
        if (mPermissionsChecker.lacksPermissions(Manifest.permission.CAMERA)) {
            L.v(TAG, "Manifest.permission.CAMERA permission is required!");
            startPermissionsActivity();
        }
    }

    @Override
    public void showCustomProgress(final String string, final boolean isCancelable) {
        // Posted to the main-thread handler so it can be called from any thread. An existing
        // progress dialog is reused with a new message, so isCancelable takes effect only when the
        // dialog is first created.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (customProgress != null) {
                    customProgress.show();
                    customProgress.setMessage(string);
                } else {
                    customProgress = CustomProgress.show(CaptureActivity.this, string, isCancelable, null);
                }
            }
        });
    }

    private void startPermissionsActivity() {
        // Starts the permissions screen for the camera permission, using
        // MY_PERMISSIONS_REQUEST_CAMERA as the request code.
        PermissionsActivity.startActivityForResult(this, MY_PERMISSIONS_REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    @Override
    public void hideCustomProgressDelay(long delay) {
        // The delay is in milliseconds. The dismiss runs on whatever dialog exists when the delay
        // ends, including one shown after this call was made.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (customProgress != null) {
                    customProgress.dismiss();
                }
            }
        }, delay);
    }

    @Override
    public void hideCustomProgressMain() {
        // Dismisses at once on the calling thread, so it must be called on the main thread.
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    @Override
    public void showCustomProgress(final String string) {
        // Defaults to a cancelable progress dialog.
        showCustomProgress(string, true);
    }

    @Override
    public void showToast(final String str, final int type) {
        // Skips the toast once the activity is finishing. The type argument is used directly as
        // the Toast duration.
        if (mHandler != null &&
                CaptureActivity.this != null &&
                !CaptureActivity.this.isFinishing()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CaptureActivity.this, str, type).show();
                }
            });
        }
    }

    @Override
    public void switchBLEOn() {
        // Request code 111 is what onActivityResult checks to tell the presenter that the user
        // refused to turn Bluetooth on.
        BLEService.switchBLEOn(this, 111);
    }

    @Override
    public void showUnlockResultDialog(boolean isSucceed, String text) {
        // Assigns the field, so onDestroy can dismiss it. A success dialog has no button and
        // cannot be cancelled, so in this class only onDestroy closes it; a failure dialog has a
        // button that just dismisses it.
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.show_unlock_dialog, null);

        unlockResultDialog = new AlertDialog.Builder(this).create();
        unlockResultDialog.show();
        unlockResultDialog.getWindow().setContentView(rootView);
        unlockResultDialog.setCancelable(false);
        ImageView ivImage = (ImageView) rootView.findViewById(R.id.iv_unlock_icon);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_unlock_text);
        View line = rootView.findViewById(R.id.show_unlock_dialog_line);
        Button btnAgain = (Button) rootView.findViewById(R.id.btn_unlock_dialog);
        tvTitle.setText(text);
        if (isSucceed) {
            ivImage.setImageResource(R.drawable.unlock_success_img);
            line.setVisibility(View.GONE);
            btnAgain.setVisibility(View.GONE);
        } else {
            ivImage.setImageResource(R.drawable.unlock_fail_img);
            line.setVisibility(View.VISIBLE);
            btnAgain.setVisibility(View.VISIBLE);
            btnAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unlockResultDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void restartPreviewAfterDelay(long delayMS) {
        // Does nothing while the camera is closed and the handler is null; otherwise it asks the
        // decode handler to restart the preview after delayMS milliseconds.
        if (handler != null) {
            L.v(TAG, "restart preview.");
            handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled result for request 111 is handled: it marks BLE as refused in the
        // presenter. All other results are ignored.
        switch (requestCode) {
            case 111:
                switch (resultCode) {
                    case RESULT_CANCELED:
                        presenter.setBLEUnenable(true);
                        break;
                }
                break;
        }
    }

    @Override
    public void showToastNotify(String type) {
        // A null or empty type is logged and ignored; unknown keys are ignored too. Each known key
        // maps to one string resource.
        if (TextUtils.isEmpty(type)) {
            L.e(TAG, "showToastNotify type is " + type + ". return");
            return;
        }
        switch (type) {
            case "MacError":
                showToast(getResources().getString(R.string.bleinfo_error), Toast.LENGTH_SHORT);
                break;
            case "CannotOpenBLE":
                showToast(getResources().getString(R.string.ble_fail_open), Toast.LENGTH_SHORT);
                break;
        }
    }

    @Override
    public void showCustomProgressNotify(String type, boolean isCancelabe) {
        // Maps a state key to a progress message while keeping the cancelable flag. Null, empty or
        // unknown keys show nothing.
        if (TextUtils.isEmpty(type)) {
            L.e(TAG, "showCustomProgressNotify type is " + type + ". return");
            return;
        }
        switch (type) {
            case "Dealing":
                showCustomProgress(getResources().getString(R.string.dealing), isCancelabe);
                break;
            case "Searching":
                showCustomProgress(getResources().getString(R.string.searching_device), isCancelabe);
                break;
            case "UnlockByBLE":
                showCustomProgress(getResources().getString(R.string.trying_unlock_ble), isCancelabe);
                break;
            case "Unlocking":
                showCustomProgress(getResources().getString(R.string.unlocking), isCancelabe);
                break;
            case "Connecting":
                showCustomProgress(getResources().getString(R.string.connecting), isCancelabe);
                break;
            case "Connected":
                showCustomProgress(getResources().getString(R.string.ble_connected), isCancelabe);
                break;
            case "Disconnecting":
                showCustomProgress(getResources().getString(R.string.disconnecting), isCancelabe);
                break;
            case "Unavailable":
                showCustomProgress(getResources().getString(R.string.ble_not_available), isCancelabe);
                break;
        }
    }

    // 蓝牙连接后等待1.2秒再开始开锁任务，15秒后关闭进度框
    class MyBLEIPresenterCompl extends BLEIPresenterCompl {

        /**
         * Passes the same view, handler, name and activity straight to the base presenter.
         */
        public MyBLEIPresenterCompl(BLEIView bleView, Handler handler,
                                    String contextName, Activity activity) {
            super(bleView, handler, contextName, activity);
        }

        /**
         * 描述:需要开启的蓝牙任务类型
         * @return: byte
         */
        @Override
        public byte getBLETaskType() {
            return 4;
        }

        @Override
        public void dealOnConnected() {
            // The wait runs on a new thread so the caller is not blocked. An interrupt during any
            // of the twelve 100 ms sleeps skips the BLE task entirely.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for(int i = 0; i < 12; i ++){
                            Thread.sleep(100);//开锁动作等待1.2秒
                        }
                        L.d(TAG, "sleep 1200 mill,onBLEState_Connect");
                        // The task starts only if the Bluetooth channel status is still true after
                        // the wait. Otherwise nothing starts, and only the scheduled hide closes
                        // the progress dialog.
                        if(BLEService.isBluetoothChannelStatus()){
                            BLEService.startBLETask();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Scheduled right away rather than after the wait, so the 15000 ms are counted from
            // this call.
            CaptureActivity.this.hideCustomProgressDelay(15000);
        }

    }
}
