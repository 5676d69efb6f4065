/*
 * Provides an eight-digit keypad screen for entering a bike number. The number is then either
 * handed back to a waiting screen or passed to a BLE presenter to start unlocking. Digit keys fill
 * eight TextView slots left to right, and delete clears them right to left. The confirm button is
 * enabled only while the eighth slot holds a digit. The presenter reports back through the
 * BLEIView callbacks, which show progress, toasts and result dialogs, while errorTypeAnalyze turns
 * failure strings into dialogs whose button can open another screen. A flashlight toggle and a
 * location permission request run alongside.
 */
package com.evdetra.bike.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welravel.bikehero.config.ActivityController;
import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.component.CustomProgress;
import com.evdetra.bike.entity.BikeNumber;
import com.evdetra.bike.hero.R;
import com.evdetra.ble.BLEService;
import com.evdetra.ble.GlobalVars;
import com.evdetra.ble.iview.BLEIView;
import com.evdetra.ble.presenter.BLEIPresenter;
import com.evdetra.ble.presenter.BLEIPresenterCompl;
import com.evdetra.dto.Notify;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the click listener for every keypad view and as the BLEIView the presenter calls
 * into, so presenter output lands directly on this activity's widgets.
 */
public class UnlockNumberActivity extends BaseActivity implements View.OnClickListener, BLEIView {
    private static final String TAG = UnlockNumberActivity.class.getSimpleName();

    private CustomProgress customProgress = null;
    /**
     * Created during construction on the main thread, so runnables posted here run on the UI
     * thread; showCustomProgress, hideCustomProgressDelay and showToast use it to reach views from
     * any caller.
     */
    private Handler mHandler = new Handler();

    /**
     * variable
     **/
    private Boolean isComeFromSelfActi;
    private int jumpActivity;
    /**
     * Tracks the torch state the icon shows. It is flipped before open or close is attempted, so
     * it stays in step with the icon even when the camera call throws and is only logged.
     */
    private boolean isOpenFlashlight = false;
    private ProgressDialog progressDialog;
    /**
     * Passed to BLEService.switchBLEOn and matched again in onActivityResult.
     */
    public final static int REQUEST_CODE_BLUETOOTH_ON = 111;
    /**
     * Request code for the coarse location permission, matched in onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 300;


    /***
     * Widget Bank
     * */
    private ImageView ivKey0;
    private ImageView ivKey1;
    private ImageView ivKey2;
    private ImageView ivKey3;
    private ImageView ivKey4;
    private ImageView ivKey5;
    private ImageView ivKey6;
    private ImageView ivKey7;
    private ImageView ivKey8;
    private ImageView ivKey9;
    private ImageView ivDelete;
    private ImageView ivFlashlight;
    private Button btnConfirm;
    private TextView tvNum1;
    private TextView tvNum2;
    private TextView tvNum3;
    private TextView tvNum4;
    private TextView tvNum5;
    private TextView tvNum6;
    private TextView tvNum7;
    private TextView tvNum8;
    private TextView tvHint;
    private ImageView back;
    private TextView titleUnlock;
    /**
     * Low Version Flashlight
     **/
    private Camera mCamera;
    /**
     * Top Version Flashlight
     **/
    private CameraManager camManager;
    /**
     * Id of the camera whose torch was switched on. closeFlashlight needs both this and
     * camManager, so on M and later it can only turn off a torch that openFlashlight turned on.
     */
    private String cameraId;

    /**
     * Dialog Bank
     **/
    private Dialog unlockResultDialog;

    /**
     * mqtt state Bank
     **/
    public final int BOOKED_ANOTHER = 100; //"已预定了其他车辆，请使用并还车后，再次预约"
    /**
     * These codes go from errorTypeAnalyze into showUnlockResultDialogToActivity as
     * jumpActivityId, where only some of them select a follow-up action for the dialog button.
     */
    public final int BIKE_IN_USE = 101;//"车辆已经被别人租用，请新找一辆车"
    public final int BIKE_IN_BOOKING = 102;//"车辆已经被别人预定"
    public final int NO_BOOKING = 103;//"用户没有预定车辆"
    public final int NO_DEPOSIT = 104;
    public final int HAVE_NO_PAY_ORDER = 105;//订单未支付
    public final int NO_REAL_NAME_AUTH = 106;//未实名认证
    public final int BIKE_IN_TROUBLE = 107;//车辆有故障，请换一辆车试试
    public final int BLUE_OFFLINE = 108;
    public final int NO_AUTH = 109;
    public final int BIKE_NO_FOUND = 110; //车辆未找到，请重新输入
    /**
     * LOW_POWER shares the value 111 with REQUEST_CODE_BLUETOOTH_ON, but the two are compared in
     * separate switches (the dialog button and onActivityResult), so they do not meet.
     */
    public final int LOW_POWER = 111;
    public final int BIKE_NOT_MATCH = 112; //车辆不属于

    /**
     * Created in onCreate and nulled in onDestroy; onResume, onClick, receiveMQTTMsg and
     * onActivityResult call it without a null check.
     */
    private BLEIPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unlock_number);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        // The presenter is built before initView and the intent read. It gets this activity both
        // as its view and as its Activity, plus mHandler for posting work.
        presenter = new MyBLEIPresenterCompl(this, mHandler, "UnlockNumberActivity", this);
        initView();
        initGetIntent();
        // On M and later, coarse location must be granted before Bluetooth LE scans return
        // results, so it is requested at startup.
        initBlueToothPermission();
        /**EventBus**/
        EventBus.getDefault().register(this);
    }

    private void initGetIntent(){
        // getBooleanExtra defaults to false, so a launch without the extra takes the unlock path
        // on confirm.
        isComeFromSelfActi = getIntent().getBooleanExtra("SelfServiceActivity", false);
        L.e(TAG, isComeFromSelfActi);
        // In the self-service flow the title changes and the hint is hidden; INVISIBLE keeps its
        // space, so the layout does not shift.
        if (isComeFromSelfActi) {
            titleUnlock.setText(getResources().getString(R.string.bikenum_input));
            tvHint.setVisibility(View.INVISIBLE);
        }
    }

    private void initBlueToothPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //申请定位权限
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous; the user's answer arrives later in
                // onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    Toast.makeText(this, "shouldShowRequestPermissionRationale", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Delivered on the main thread whatever thread posts the Notify, so the presenter may update
     * views directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMQTTMsg(Notify notify) {
        L.e(TAG, "receiveMQTTMsg" + notify.getType());

        // Only type 3 is acted on; every other type is logged above and otherwise ignored.
        switch (notify.getType()) {

            case 3: {
                // Exceptions from the presenter are printed and swallowed here rather than
                // propagating into EventBus.
                try {
                    presenter.unlockMqttResult(notify);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                L.e(TAG, "info= " + notify.getCreateOrder().toString());
                break;
            }

        }
    }


    private void initView() {
        back = (ImageView) findViewById(R.id.iv_unlock_back);
        back.setOnClickListener(this);
        ivKey0 = (ImageView) findViewById(R.id.key_0);
        ivKey1 = (ImageView) findViewById(R.id.key_1);
        ivKey2 = (ImageView) findViewById(R.id.key_2);
        ivKey3 = (ImageView) findViewById(R.id.key_3);
        ivKey4 = (ImageView) findViewById(R.id.key_4);
        ivKey5 = (ImageView) findViewById(R.id.key_5);
        ivKey6 = (ImageView) findViewById(R.id.key_6);
        ivKey7 = (ImageView) findViewById(R.id.key_7);
        ivKey8 = (ImageView) findViewById(R.id.key_8);
        ivKey9 = (ImageView) findViewById(R.id.key_9);
        ivDelete = (ImageView) findViewById(R.id.key_delete);
        ivFlashlight = (ImageView) findViewById(R.id.iv_flashlight);
        // Devices that report no FEATURE_CAMERA_FLASH never see the toggle, so openFlashlight is
        // reached only where a flash is reported.
        if (!hasFlash()) {
            ivFlashlight.setVisibility(View.GONE);
        }

        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvNum1 = (TextView) findViewById(R.id.tv_bike_number_1);
        tvNum2 = (TextView) findViewById(R.id.tv_bike_number_2);
        tvNum3 = (TextView) findViewById(R.id.tv_bike_number_3);
        tvNum4 = (TextView) findViewById(R.id.tv_bike_number_4);
        tvNum5 = (TextView) findViewById(R.id.tv_bike_number_5);
        tvNum6 = (TextView) findViewById(R.id.tv_bike_number_6);
        tvNum7 = (TextView) findViewById(R.id.tv_bike_number_7);
        tvNum8 = (TextView) findViewById(R.id.tv_bike_number_8);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        titleUnlock = (TextView) findViewById(R.id.title_unlock_number);
        ivKey0.setOnClickListener(this);
        ivKey1.setOnClickListener(this);
        ivKey2.setOnClickListener(this);
        ivKey3.setOnClickListener(this);
        ivKey4.setOnClickListener(this);
        ivKey5.setOnClickListener(this);
        ivKey6.setOnClickListener(this);
        ivKey7.setOnClickListener(this);
        ivKey8.setOnClickListener(this);
        ivKey9.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivFlashlight.setOnClickListener(this);

        // All slots start empty, so confirm starts disabled. Later changes come from inputNumber,
        // deleteNumber and resetNumber, all keyed to slot 8.
        if ("".equals(tvNum8.getText().toString())) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
        }
        // Long press clears all eight slots. Returning false leaves the press unconsumed, so the
        // normal click can still fire on release; deleteNumber then finds every slot empty and
        // changes nothing.
        ivDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                resetNumber();
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        // Turns the torch off when the screen leaves the foreground and resets the icon, so the
        // next toggle after returning starts from off.
        if (isOpenFlashlight) {
            isOpenFlashlight = false;
            closeFlashlight();
            ivFlashlight.setImageResource(R.drawable.close_flashlight);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops Notify events from reaching a presenter that is about to be
        // destructed. The dialog kept in unlockResultDialog is dismissed so its window does not
        // outlive the activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.destruct();
        presenter = null;
        L.v(TAG, "onDestroy()");
        if (unlockResultDialog != null) {
            unlockResultDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.v(TAG, "onResume():isBLEEnabled()" + BLEService.isBLEServiceEnabled());
        //开启监听开锁.绑定ui变化.
        if(BLEService.isBLEServiceEnabled() ){
            // BLE callbacks are reattached on every resume, but only while the BLE service reports
            // itself enabled.
            presenter.setOnBLECallback();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_unlock_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.iv_flashlight:
                L.v(TAG, "isOpenFlashlight:" + isOpenFlashlight);
                // The flag is switched first, then the torch call, then the icon, so a failing
                // camera call still leaves flag and icon agreeing.
                if (!isOpenFlashlight) {
                    isOpenFlashlight = true;
                    openFlashlight();
                    ivFlashlight.setImageResource(R.drawable.open_flashlight);
                } else {
                    isOpenFlashlight = false;
                    closeFlashlight();
                    ivFlashlight.setImageResource(R.drawable.close_flashlight);
                }
                break;
            // Each digit key passes its own digit as a one-character string to inputNumber; delete
            // and confirm have their own cases below.
            case R.id.key_1:
                inputNumber("1");
                break;
            case R.id.key_4:
                inputNumber("4");
                break;
            case R.id.key_7:
                inputNumber("7");
                break;
            case R.id.key_2:
                inputNumber("2");
                break;
            case R.id.key_5:
                inputNumber("5");
                break;
            case R.id.key_8:
                inputNumber("8");
                break;
            case R.id.key_0:
                inputNumber("0");
                break;
            case R.id.key_3:
                inputNumber("3");
                break;
            case R.id.key_6:
                inputNumber("6");
                break;
            case R.id.key_9:
                inputNumber("9");
                break;
            case R.id.key_delete:
                deleteNumber();
                break;
            case R.id.btn_confirm: {
                // Confirm is enabled only once slot 8 holds a digit, so bikeNum normally has eight
                // digits; for example, slots holding 1 to 8 in order give "12345678".
                String bikeNum = getBikeNumber();

                // Confirming eight nines sets the global GlobalVars.isDebugModeUIDisplay flag,
                // then the normal path below still runs.
                if (bikeNum != null && bikeNum.equals("99999999")) {
                    GlobalVars.isDebugModeUIDisplay = true;
                }
                // In the self-service flow nothing is unlocked here: the number is posted as a
                // BikeNumber event for any EventBus subscriber, and both this screen and
                // CaptureActivity are closed.
                if (isComeFromSelfActi) {
                    EventBus.getDefault().post(new BikeNumber(bikeNum));
                    AppActivityManager.getAppActivityManager().finishActivity(this);
                    AppActivityManager.getAppActivityManager().finishActivity(CaptureActivity.class);
                } else {
                    // Otherwise the number goes to the presenter. The digits stay on screen, so a
                    // retry needs no re-entry unless a dialog button resets them.
                    presenter.httpPost(bikeNum);
                    L.e(TAG, "Button Confirm Click");
                }
                break;
            }
            default:
                break;
        }
    }

    private void openFlashlight() {
        try {

            // On M and later the torch is switched through CameraManager using the first id in the
            // camera list, without opening the camera. Older releases must open the legacy Camera,
            // start a preview and set torch mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                // Cleared first so a failed id lookup leaves it null, which closeFlashlight checks
                // before calling setTorchMode.
                cameraId = null;
                try {
                    cameraId = camManager.getCameraIdList()[0];
                    camManager.setTorchMode(cameraId, true);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else {
                L.v(TAG, "try open the flash");
                mCamera = Camera.open();
                mCamera.startPreview();
                Camera.Parameters mParameters;
                mParameters = mCamera.getParameters();
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(mParameters);

            }
        } catch (Exception e) {
            // Any other failure, such as Camera.open throwing when the camera is busy, is only
            // logged; the caller has already switched isOpenFlashlight and the icon.
            L.e("Flashlight", e.getMessage());
        }
    }

    private void closeFlashlight() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (camManager != null && !TextUtils.isEmpty(cameraId)) {
                    camManager.setTorchMode(cameraId, false);
                } else {
                    L.e(TAG, "camManager == null || TextUtils.isEmpty(cameraId)");
                }
            } else {
                L.v(TAG, "try to close the flash");
                // The legacy path turns the flash off, stops the preview and releases the camera,
                // so each later open starts again from Camera.open.
                Camera.Parameters mParameters;
                mParameters = mCamera.getParameters();
                mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(mParameters);
                mCamera.stopPreview();
                mCamera.release();
            }
        } catch (Exception e) {
            L.e("Flashlight", e.getMessage());
        }
    }

    /**
     * 根据服务器返回的错误类型弹出对应的提示
     *
     * @param errorType
     */
    @Override
    public void errorTypeAnalyze(String errorType) {
        // Unknown strings fall through the switch and show nothing. The first argument becomes the
        // dialog's cancelable flag, so the unpaid-order and real-name dialogs (false) can only be
        // closed with their button.
        switch (errorType) {
            case "FAIL:BOOKED_ANOTHER":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_already_order)
                        , getResources().getString(R.string.unlock_error_already_order_suggest), BOOKED_ANOTHER);
                break;
            case "FAIL:BIKE_IN_USE":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_in_use)
                        , getResources().getString(R.string.unlock_error_in_use_suggest), BIKE_IN_USE);
                break;
            case "FAIL:BIKE_IN_BOOKING":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_in_ordered)
                        , getResources().getString(R.string.unlock_error_reordered), BIKE_IN_BOOKING);
                break;
            case "FAIL:HAVE_NO_PAY_ORDER":
                showUnlockResultDialogToActivity(false, getResources().getString(R.string.unlock_error_balance_not_enough)
                        , getResources().getString(R.string.unlock_error_balance_suggest), HAVE_NO_PAY_ORDER);
                break;
            case "FAIL:NO_BOOKING":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_no_order)
                        , getResources().getString(R.string.unlock_error_no_order_suggest), NO_BOOKING);
                break;

            case "FAIL:NO_REAL_NAME_AUTH":
                showUnlockResultDialogToActivity(false, getResources().getString(R.string.unlock_error_not_realname)
                        , getResources().getString(R.string.unlock_error_not_realname_suggest), NO_REAL_NAME_AUTH);
                break;
            case "FAIL:NO_DEPOSIT":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_no_deposit)
                        , getResources().getString(R.string.unlock_error_no_deposit_suggest), NO_DEPOSIT);
                break;
            // Several failures reuse unlock_error_in_use_suggest as the button text and differ
            // only in the message and code.
            case "FAIL:IN_TROUBLE":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_trouble)
                        , getResources().getString(R.string.unlock_error_in_use_suggest), BIKE_IN_TROUBLE);
                break;
            case "FAIL:OFFLINE":
                // Offline is reported as a short toast instead of a dialog, so no follow-up action
                // runs and the digits stay as entered.
                Toast.makeText(this, getResources().getString(R.string.unlock_error_offline), Toast.LENGTH_SHORT).show();
                break;
            case "FAIL:AUTH":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_log_out)
                        , getResources().getString(R.string.unlock_error_log_out_suggest), NO_AUTH);
                break;
            case "FAIL:NOT_FOUND":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_notexist)
                        , getResources().getString(R.string.unlock_error_in_use_suggest), BIKE_NO_FOUND);
                break;
            case "FAIL:LOW_POWER":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_low_power)
                        , getResources().getString(R.string.unlock_error_in_use_suggest), LOW_POWER);
                break;
            case "FAIL:BIKE_NOT_MATCH":
                showUnlockResultDialogToActivity(true, getResources().getString(R.string.unlock_error_bike_belongs_others)
                        , getResources().getString(R.string.unlock_error_in_use_suggest), BIKE_NOT_MATCH);
                break;
        }
    }

    /**
     * 输入车牌号设定
     *
     * @param number
     */
    private void inputNumber(String number) {
        // Fills the first empty slot from the left. For example, with slots 1 and 2 holding 5 and
        // 7, the next press writes slot 3. With all eight filled nothing changes, so the number
        // never exceeds eight digits.
        if ("".equals(tvNum1.getText().toString())) {
            tvNum1.setText(number);
        } else if ("".equals(tvNum2.getText().toString())) {
            tvNum2.setText(number);
        } else if ("".equals(tvNum3.getText().toString())) {
            tvNum3.setText(number);
        } else if ("".equals(tvNum4.getText().toString())) {
            tvNum4.setText(number);
        } else if ("".equals(tvNum5.getText().toString())) {
            tvNum5.setText(number);
        } else if ("".equals(tvNum6.getText().toString())) {
            tvNum6.setText(number);
        } else if ("".equals(tvNum7.getText().toString())) {
            tvNum7.setText(number);
        } else if ("".equals(tvNum8.getText().toString())) {
            tvNum8.setText(number);
            // Filling slot 8 is the only step that enables confirm; the hint also switches to the
            // warning text in the main colour.
            btnConfirm.setEnabled(true);
            tvHint.setText(getResources().getString(R.string.bikenum_input_warnning));
            tvHint.setTextColor(getResources().getColor(R.color.main));
        }
    }

    /**
     * 车牌号删除设定
     */
    private void deleteNumber() {
        // Clears the rightmost filled slot. Emptying slot 8 disables confirm and restores the
        // input hint in black, and with every slot empty nothing happens.
        if (!"".equals(tvNum8.getText().toString())) {
            tvNum8.setText("");
            btnConfirm.setEnabled(false);
            tvHint.setText(getResources().getString(R.string.bikenum_input_notify));
            tvHint.setTextColor(getResources().getColor(R.color.black));
        } else if (!"".equals(tvNum7.getText().toString())) {
            tvNum7.setText("");
        } else if (!"".equals(tvNum6.getText().toString())) {
            tvNum6.setText("");
        } else if (!"".equals(tvNum5.getText().toString())) {
            tvNum5.setText("");
        } else if (!"".equals(tvNum4.getText().toString())) {
            tvNum4.setText("");
        } else if (!"".equals(tvNum3.getText().toString())) {
            tvNum3.setText("");
        } else if (!"".equals(tvNum2.getText().toString())) {
            tvNum2.setText("");
        } else if (!"".equals(tvNum1.getText().toString())) {
            tvNum1.setText("");
        }
    }

    /**
     * 车牌号重置
     */
    private void resetNumber() {
        // Clears every slot at once and returns confirm and hint to their starting state. It is
        // used by long-press delete and by the button of some result dialogs.
        tvNum8.setText("");
        tvNum7.setText("");
        tvNum6.setText("");
        tvNum5.setText("");
        tvNum4.setText("");
        tvNum3.setText("");
        tvNum2.setText("");
        tvNum1.setText("");
        btnConfirm.setEnabled(false);
        tvHint.setText(getResources().getString(R.string.bikenum_input_notify));
        tvHint.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 获取车牌号
     */
    public String getBikeNumber() {
        // Joins the slots in order, and empty slots add nothing; for example, slots 1 to 3 holding
        // 4, 0 and 2 with the rest empty give "402". No length check is made here.
        String num1 = tvNum1.getText().toString();
        String num2 = tvNum2.getText().toString();
        String num3 = tvNum3.getText().toString();
        String num4 = tvNum4.getText().toString();
        String num5 = tvNum5.getText().toString();
        String num6 = tvNum6.getText().toString();
        String num7 = tvNum7.getText().toString();
        String num8 = tvNum8.getText().toString();
        return num1 + num2 + num3 + num4 + num5 + num6 + num7 + num8;
    }

    /**
     * 弹出提示框
     */
    @Override
    public void showUnlockResultDialog(boolean isSucceed, String text) {
        // The result dialog is kept in the unlockResultDialog field, so onDestroy can dismiss it.
        // Content is set after show() because an AlertDialog installs its own layout when first
        // shown. It ignores back and outside touches, so a failure dialog closes only through its
        // button, and a success dialog has no button.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.show_unlock_dialog, null);
        unlockResultDialog = new AlertDialog.Builder(this).create();
        unlockResultDialog.show();
        unlockResultDialog.getWindow().setContentView(layout);
        unlockResultDialog.setCancelable(false);

        ImageView ivImage = (ImageView) layout.findViewById(R.id.iv_unlock_icon);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_unlock_text);
        final View line = layout.findViewById(R.id.show_unlock_dialog_line);
        final Button btnAgain = (Button) layout.findViewById(R.id.btn_unlock_dialog);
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

    /**
     * 弹出提示框并跳转到相应的activity
     */
    public void showUnlockResultDialogToActivity(boolean isSucceed, String text, String btnText, final int jumpActivityId) {
        // Uses the same layout as showUnlockResultDialog, but always with the fail icon and a
        // visible button labelled btnText; isSucceed only sets cancelability. The dialog is a
        // local that shadows the field, so onDestroy does not dismiss it.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.show_unlock_dialog, null);
        final android.app.Dialog unlockResultDialog = new AlertDialog.Builder(this).create();
        unlockResultDialog.show();
        unlockResultDialog.getWindow().setContentView(layout);
        unlockResultDialog.setCancelable(isSucceed);

        ImageView ivImage = (ImageView) layout.findViewById(R.id.iv_unlock_icon);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_unlock_text);
        final View line = layout.findViewById(R.id.show_unlock_dialog_line);
        final Button btnAgain = (Button) layout.findViewById(R.id.btn_unlock_dialog);
        btnAgain.setText(btnText);
        tvTitle.setText(text);

        ivImage.setImageResource(R.drawable.unlock_fail_img);
        line.setVisibility(View.VISIBLE);
        btnAgain.setVisibility(View.VISIBLE);
        final int jumpActivity = jumpActivityId;

        btnAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockResultDialog.dismiss();

                // The button always dismisses first, then acts on the code. Deposit and unpaid
                // order open recharge, real-name opens startIdentid and auth opens startBindPhone.
                // Low power, not found and not matched clear the digits for a new number, and any
                // other code just closes.
                switch (jumpActivity) {

                    case NO_DEPOSIT:
                        ActivityController.startRecharge(UnlockNumberActivity.this);
                        break;
                    case HAVE_NO_PAY_ORDER:
                        ActivityController.startRecharge(UnlockNumberActivity.this);
                        break;
                    case NO_REAL_NAME_AUTH:
                        ActivityController.startIdentid(UnlockNumberActivity.this);
                        break;
                    case NO_AUTH:
                        ActivityController.startBindPhone(UnlockNumberActivity.this);
                        break;
                    case LOW_POWER:
                        resetNumber();
                        break;
                    case BIKE_NO_FOUND:
                        resetNumber();
                        break;
                    case BIKE_NOT_MATCH:
                        resetNumber();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION:
                // An empty result array, which Android delivers when the request is interrupted,
                // is treated as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getResources().getString(R.string.permission_request_satisfied), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.permission_request_denied), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void showCustomProgress(final String string, final boolean isCancelable) {
        // Posted through mHandler so callers on any thread reach the UI thread. The first call
        // creates customProgress with the given cancelable flag, and later calls reuse it and only
        // change the message, so isCancelable from later calls has no effect.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (customProgress != null) {
                    customProgress.show();
                    customProgress.setMessage(string);
                } else {
                    customProgress = CustomProgress.show(UnlockNumberActivity.this, string, isCancelable, null);
                }
            }
        });
    }

    @Override
    public void showCustomProgress(String string) {
        // Shorthand that makes a newly created progress cancelable.
        showCustomProgress(string, true);
    }

    @Override
    public void hideCustomProgressMain() {
        // Dismisses immediately on the calling thread, unlike the show and delayed-hide variants,
        // which post to mHandler.
        if (customProgress != null) {
            customProgress.dismiss();
        }
    }

    @Override
    public void hideCustomProgressDelay(long delay) {
        // The delayed dismiss also closes a progress that was shown again in the meantime.
        // Exceptions from dismiss are logged rather than thrown on the UI thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (customProgress != null) {
                        customProgress.dismiss();
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }, delay);
    }

    @Override
    public void showToast(final String str, final int type) {
        // Drops the toast once the activity is finishing; otherwise it posts, so any thread may
        // call it. type is used as the Toast duration, such as LENGTH_SHORT.
        if (mHandler == null || UnlockNumberActivity.this == null || UnlockNumberActivity.this.isFinishing()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UnlockNumberActivity.this, str, type).show();
            }
        });
    }

    @Override
    public void switchBLEOn() {
        // Passes REQUEST_CODE_BLUETOOTH_ON so the user's answer can be matched in
        // onActivityResult.
        BLEService.switchBLEOn(this,REQUEST_CODE_BLUETOOTH_ON);
    }

    /**
     * Left empty: this screen takes no action when asked to restart a preview.
     */
    @Override
    public void restartPreviewAfterDelay(long delayMS) {

    }

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 处理打开蓝牙请求的结果
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Bluetooth request code is handled. A refusal tells the presenter, through
        // setBLEUnenable(true), that BLE stays off, while acceptance is just logged.
        if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
            switch (resultCode) {

                case Activity.RESULT_OK:
                    L.e(TAG, "Activity.RESULT_OK");
                    break;

                // User did not enable Bluetooth or an error occurred
                case Activity.RESULT_CANCELED:
                    L.e(TAG, "Activity.RESULT_CANCELED");
                    presenter.setBLEUnenable(true);
                    break;
            }
        }


    }

    @Override
    public void showToastNotify(String type) {
        // Null or empty keys are logged and ignored, and unknown keys show nothing. Messages come
        // from the application context and go through showToast, so they appear only while the
        // activity is not finishing.
        if (TextUtils.isEmpty(type)) {
            L.e(TAG, "showToastNotify type is " + type + ". return");
            return;
        }
        switch (type) {
            case "MacError": {
                showToast(BikeApplication.getContext().getString(R.string.bleinfo_error), Toast.LENGTH_SHORT);
                break;
            }
            case "CannotOpenBLE": {
                showToast(BikeApplication.getContext().getString(R.string.ble_fail_open), Toast.LENGTH_SHORT);
                break;
            }
        }

    }

    /**
     * Presenter subclass that ties BLE work to this screen. It reports task type 4 and, once
     * connected, starts the BLE task after a short pause.
     */
    class MyBLEIPresenterCompl extends BLEIPresenterCompl {

        public MyBLEIPresenterCompl(BLEIView bleView, Handler mHandler, String TAG, Activity activity) {
            super(bleView, mHandler, TAG, activity);
        }

        @Override
        public byte getBLETaskType() {
            return 4;
        }

        @Override
        public void dealOnConnected() {
            // The wait runs on a new thread so the UI thread is not blocked. Twelve 100 ms sleeps
            // give about 1200 ms before the channel status is checked, and the task starts only if
            // the channel is up. An interrupt ends the wait without starting the task.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = 0; i < 12; i++) {
                            Thread.sleep(100);
                        }
                        L.d(TAG, "sleep 1200 mill,onBLEState_Connect");
                        if (BLEService.isBluetoothChannelStatus()) {
                            BLEService.startBLETask();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Separately from the thread above, the progress dialog is dismissed 15000 ms later,
            // even if the task is still running.
            hideCustomProgressDelay(15000L);
        }
    }

    @Override
    public void showCustomProgressNotify(String type, boolean isCancelable) {
        // Maps a status key to a progress message, passing isCancelable through. Null or empty
        // keys are logged and ignored, and unknown keys show nothing.
        if (TextUtils.isEmpty(type)) {
            L.e(TAG, "showCustomProgressNotify type is " + type + ". return");
            return;
        }
        switch (type) {
            case "Dealing": {
                showCustomProgress(getResources().getString(R.string.dealing), isCancelable);
                break;
            }
            case "Searching": {
                showCustomProgress(getResources().getString(R.string.searching_device), isCancelable);
                break;
            }
            case "Unlocking": {
                showCustomProgress(getResources().getString(R.string.unlocking), isCancelable);
                break;
            }
            case "UnlockByBLE": {
                showCustomProgress(getResources().getString(R.string.trying_unlock_ble), isCancelable);
                break;
            }
            case "Connecting": {
                showCustomProgress(getResources().getString(R.string.connecting), isCancelable);
                break;
            }
            case "Connected": {
                showCustomProgress(getResources().getString(R.string.ble_connected), isCancelable);
                break;
            }
            case "Disconnecting": {
                showCustomProgress(getResources().getString(R.string.disconnecting), isCancelable);
                break;
            }
            case "Unavailable": {
                showCustomProgress(getResources().getString(R.string.ble_not_available), isCancelable);
                break;
            }
        }
    }


}
