/*
 * Runs one bike unlock from start to finish. It posts an order request to the server, then reads
 * the reply from HTTP or from a push notification. The server either confirms a network unlock or
 * hands back a lock MAC and token for a Bluetooth unlock. For Bluetooth it turns the adapter on,
 * queues a BTTask with BLEService, scans and connects, and sends the lock's answer back to the
 * server through an acknowledgement request. Flags such as isConnecting, isDisConnectedImmediately
 * and isBetteryResponse are shared between worker threads, handler posts and BLEService callbacks,
 * together with the BLEModel that holds the MAC, bike number, token and resend count. Subclasses
 * supply the task type and what to do once connected; bleInit must run before tasks are sent, and
 * destruct ends all further UI work.
 */
package com.evdetra.ble.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.entity.BTLockRequestParams;
import com.evdetra.bike.entity.BikeOrderVo;
import com.evdetra.bike.entity.CreateOrderVo;
import com.evdetra.bike.entity.UnlockBluetoothMsg;
import com.evdetra.bike.entity.UnlockResultMsg;
import com.evdetra.bike.hero.R;
import com.welravel.bikehero.main.MainActivity;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.ble.BLEService;
import com.evdetra.ble.BTInteractUtil;
import com.evdetra.ble.BTTask;
import com.evdetra.ble.GlobalVars;
import com.evdetra.ble.OnBLECallback;
import com.evdetra.ble.OnBLEInterfactResult;
import com.evdetra.ble.OnOpenFunctionAsync;
import com.evdetra.ble.OnUnlockResult;
import com.evdetra.ble.blebusiness.BLEResult_BaseInfo;
import com.evdetra.ble.blebusiness.BLEResult_Unlock;
import com.evdetra.ble.iview.BLEIView;
import com.evdetra.ble.model.BLEModel;
import com.evdetra.dto.BluetoothVo;
import com.evdetra.dto.Notify;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.SPUtils;
import com.evdetra.utils.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract because the command byte (getBLETaskType) and the post-connection step
 * (dealOnConnected) differ per screen. All other flow lives here and is shared.
 */
public abstract class BLEIPresenterCompl implements BLEIPresenter {

    private static final String TAG = BLEIPresenterCompl.class.getSimpleName();


    /**
     * Set from outside through setBLEUnenable when the user refuses to enable Bluetooth.
     * pullUpBLE's polling loop reads it, reports failure, and resets it to false so the next
     * request starts clean.
     */
    private boolean mBLEUnenable = false;
    /**
     * Guards connectBLEDevice against starting a second connection while one is running. It is set
     * when a connect starts and cleared by the discovery-finished, connected and disconnected
     * callbacks.
     */
    private boolean isConnecting = false;

    /**
     * True only while pullUpBLE has asked the view to switch Bluetooth on and is still waiting. It
     * is cleared when the adapter was already on or a connection succeeds.
     */
    private boolean isUnavailableInit = false;
    /**
     * Becomes true when a connection with pending tasks is reported, and false again in destruct.
     */
    private boolean isDeviceConnectable = false;
    /**
     * Set by the default interaction-result listener when a BLEResult_BaseInfo arrives.
     * unlockByBluetooth checks it 1500 ms after an order executes to decide whether to reset the
     * GATT link and send the task again.
     */
    private boolean isBetteryResponse = false;
    /**
     * Written through disConnectCallback when BLEService reports a disconnect. The watcher thread
     * in connectBLEDevice reads it BLE_RECONNECT_DELAY ms after connecting to decide on a single
     * retry.
     */
    private boolean isDisConnectedImmediately = false;
    /**
     * Holds the per-unlock state every step reads: device MAC, bike number, network token, resend
     * count, context name and the last bike order. It is set to null by destruct.
     */
    private BLEModel mBLEModel = new BLEModel();

    private BLEIView mBLEIView;
    private Handler mHandler;
    private Activity mActivity;

    /**
     * Created lazily on the first unlockByBluetooth call and reused for later calls.
     */
    private OnOpenFunctionAsync onOpenFunctionAsync;
    private OnBLECallback onBLECallback;
    private OnBLEInterfactResult onBLEInterfactResult;

    private OnDisconnectCallback disConnectCallback;
    /**
     * Milliseconds the watcher thread sleeps before checking whether the fresh link has already
     * dropped.
     */
    public final static int BLE_RECONNECT_DELAY = 3500;
    /**
     * Short delay, in milliseconds, handed to hideCustomProgressDelay when a step ends or fails
     * early.
     */
    public final static int CONNECT_TIME_DELAY = 50;


    /**
     * The context name is stored in the model and copied into every UnlockResultMsg this class
     * posts. The handler is where server responses are brought back for UI work.
     */
    public BLEIPresenterCompl(BLEIView BLEView, Handler handler, String contextName, Activity activity) {
        mBLEIView = BLEView;
        mHandler = handler;
        mBLEModel.mContextName = contextName;
        mActivity = activity;
    }

    public void setBLEMac(String mac) {
        mBLEModel.mDeviceMac = mac;
    }

    /**
     * unlockByBluetooth and its retry accept only an 8-character bike number.
     */
    public void setBikeNum(String s) {
        mBLEModel.mBikeNum = s;
    }

    /**
     * Initialises BLEService, then registers this presenter's scan/state callback. Passing null to
     * setOnBLEInterfactResult installs and registers the default result listener rather than
     * clearing it, so Bluetooth results reach this class only after this call.
     */
    public void bleInit() {
        BLEService.init();
        setOnBLECallback();
        setOnBLEInterfactResult(null);
    }

    @Override
    public void connectBLEDevice() {
        if (isConnecting) {
            L.v(TAG, "connecting,return.");
            return;
        }

        if (mBLEModel == null || TextUtils.isEmpty(mBLEModel.mDeviceMac)) {
            L.e(TAG, "empty mac");
            return;
        }

        if (TextUtils.isEmpty(mBLEModel.mDeviceMac)) {
            L.e(TAG, "mBLEService.isDevice not Found before connetct.");
            mBLEIView.showUnlockResultDialog(false, BikeApplication.getContext().getResources().getString(R.string.bleinfo_error));
            return;
        }
        // Set on the calling thread before the worker starts, so a second call made before the
        // thread runs is already rejected.
        isConnecting = true;
        L.v(TAG, "start connect bluetooth");
        mBLEIView.showCustomProgressNotify("Connecting", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                isConnecting = true;
                // Built only once; onBLEState_Disconnect calls it with true, which is how the
                // watcher thread learns of an early drop.
                if (disConnectCallback == null) {
                    disConnectCallback = new OnDisconnectCallback() {
                        @Override
                        public void onDisconnectCallback(boolean isSucc) {
                            isDisConnectedImmediately = isSucc;
                        }
                    };
                }
                // Cleared just before connecting so that a disconnect left over from an earlier
                // link does not trigger a retry of this one.
                isDisConnectedImmediately = false;
                BLEService.connectDevice(BikeApplication.getContext(), mBLEModel.mDeviceMac);
                mBLEIView.hideCustomProgressDelay(15 * 1000);


                // Connect once more if the link dropped right after the first attempt.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(BLEIPresenterCompl.BLE_RECONNECT_DELAY);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Example: if the link drops 1 s after connectDevice, the flag is true
                        // when the 3500 ms sleep ends, so connectDevice is called a second time. A
                        // drop after 3500 ms is not retried here.
                        if (isDisConnectedImmediately) {
                            mBLEIView.showCustomProgressNotify("Connecting", false);
                            L.v(TAG, "disconnected state,reconnect.");
                            BLEService.connectDevice(BikeApplication.getContext(), mBLEModel.mDeviceMac);
                            mBLEIView.hideCustomProgressDelay(15 * 1000);

                            // Reset after the retry so the retry itself never triggers another one
                            // from this watcher.
                            isDisConnectedImmediately = false;
                        }
                    }
                }).start();
            }
        }).start();


    }

    @Override
    public void httpPost(String bikeName) {
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/core/order";
        SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(BikeApplication.getContext());
        String bodyString = pres.getString("encryption_str", null);
        String userNum = pres.getString("save_user_num", null);
        // Both the encryption string and the user number come from the default shared preferences.
        // Missing either one means the user is treated as not logged in, and no request is sent.
        if (bodyString == null || userNum == null) {
            mBLEIView.hideCustomProgressDelay(CONNECT_TIME_DELAY);
            mBLEIView.showToast(BikeApplication.getContext().getResources().getString(R.string.servers_not_login), Toast.LENGTH_SHORT);
            return;
        }
        String bookStr = bodyString;

        mBLEModel.mBikeNum = bikeName;

        String subBike = MainActivity.getSubBike();
        L.d(TAG, "subBike= " + subBike + "---bikeName= "+mBLEModel.mBikeNum );
        String book;
        // Book is "1" when MainActivity reports a non-empty sub-bike, otherwise "0".
        if (TextUtils.isEmpty(subBike)) {
            book = "0";
        } else {
            book = "1";
        }
        String randomStr = StringUtil.createRandom(false, 10);
        String mobileIdenty = MobileInfoUtil.getMobileInfoAll(BikeApplication.getContext());

        FormBody.Builder builder = new FormBody.Builder();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // The Token field joins four parts with '&': stored encryption string, user number, device
        // info and a fresh 10-character random string. The random part makes each request's token
        // differ.
        builder.add("Book", book)
                .add("BikeNum", mBLEModel.mBikeNum)
                .add("Token", bookStr + "&" + userNum + "&" + mobileIdenty + "&" + randomStr)
                .add("Timestamp", timeStamp);
        L.v(TAG, "book:" + book);
        L.v(TAG, "BikeNum:" + mBLEModel.mBikeNum);
        L.v(TAG, "Timestamp:" + timeStamp);
        RequestBody requestBodyPost = builder.build();
        mBLEIView.showCustomProgressNotify("Unlocking", false);
        HttpUtil.sendOkHttpPost(address, requestBodyPost, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                final String string = response.body().string();
                final int code = response.code();
                L.e(TAG, "body:" + string);
                L.e(TAG, "code:" + code);

                // The callback returns early once the activity is gone. UI work is posted to
                // mHandler, and the check is repeated inside the runnable because the activity can
                // finish between the post and the run.
                if (!isActivityExist()) {
                    L.e(TAG, "!isActivityExist()");
                    return;
                }
                mHandler.post(new Runnable() {
                    public void run() {
                        if (!isActivityExist()) {
                            return;
                        }
                        // For code 200 the branches are tried in order. A body containing FAIL
                        // goes to error analysis. SUCCESS with network unlock shows success and
                        // posts the order. A bluetooth unlock type starts the Bluetooth path.
                        // Anything else goes to error analysis. Code 403 is also analysed, and any
                        // other code shows a server error.
                        if (code == 200) {
                            if (string.indexOf("FAIL") > 0) {
                                mBLEIView.hideCustomProgressDelay(0);
                                mBLEIView.errorTypeAnalyze(string);
                                mBLEIView.restartPreviewAfterDelay(200);
                                return;
                            }

                            // The date format matches the server's date strings so Gson can fill
                            // date fields in CreateOrderVo.
                            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                            CreateOrderVo orderVo = gson.fromJson(string, CreateOrderVo.class);
                            if (orderVo == null) {
                                L.v(TAG, "orderVo == null");
                                mBLEIView.hideCustomProgressDelay(0);
                                return;
                            }
                            String result = orderVo.getResult();
                            String unlockType = orderVo.getUnlockType();
                            if ("SUCCESS".equals(result) && "network".equals(unlockType)) {
                                L.e(TAG, "bikeOrder= " + orderVo.getBikeOrder().toString());
                                mBLEIView.showUnlockResultDialog(true, BikeApplication.getContext().getString(R.string.unlocked));
                                Log.e(TAG, "test0");
                                mBLEIView.hideCustomProgressDelay(0);
                                Log.e(TAG, "test1");
                                mBLEIView.restartPreviewAfterDelay(200);
                                // Posted sticky, so a subscriber that registers after this point
                                // still receives the order number and unit price.
                                EventBus.getDefault().postSticky(new UnlockResultMsg(mBLEModel.mContextName, mBLEModel.mBikeNum, 0, orderVo.getBikeOrder().getOrder_no(), orderVo.getBikeOrder().getUnit_price()));
                                return;
                            }
                            if ("bluetooth".equals(unlockType)) {
                                // When Bluetooth use is switched off globally, a bluetooth-type
                                // reply ends as a failed unlock.
                                if (!GlobalVars.isUsingBLE) {
                                    L.e(TAG, "GlobalVars.isUsingBLE:" + GlobalVars.isUsingBLE + ". return");
                                    mBLEIView.showUnlockResultDialog(false, BikeApplication.getContext().getString(R.string.fail_to_unlock));
                                    mBLEIView.hideCustomProgressDelay(1500);
                                    mBLEIView.restartPreviewAfterDelay(200);
                                    return;
                                }
                                mBLEIView.showCustomProgressNotify("UnlockByBLE", false);
                                BluetoothVo bluetoothVo = orderVo.getBluetooth();
                                // Without a MAC from the server there is nothing to connect to, so
                                // the flow stops with a MAC error.
                                if (bluetoothVo == null || bluetoothVo.getMac() == null) {
                                    mBLEIView.showToastNotify("MacError");
                                    mBLEIView.hideCustomProgressDelay(CONNECT_TIME_DELAY);
                                    mBLEIView.restartPreviewAfterDelay(200);
                                    L.e(TAG, "cannot get bluetooth info,from network:" + bluetoothVo);
                                    return;
                                }

                                // The MAC and token go into the model for the coming task and into
                                // preferences under "btmac" and "token", together with the bike
                                // number. sendBluetoothMsgToServer later reads the token back from
                                // there.
                                mBLEModel.mDeviceMac = bluetoothVo.getMac();
                                L.e(TAG, "" + mBLEModel.mDeviceMac);
                                mBLEModel.mNetWorkToken = bluetoothVo.getToken();
                                SPUtils.putNumber(BikeApplication.getContext(), "token", mBLEModel.mNetWorkToken);
                                SPUtils.put(BikeApplication.getContext(), "btmac", mBLEModel.mDeviceMac);
                                SPUtils.put(BikeApplication.getContext(), "bikenum", mBLEModel.mBikeNum);

                                if (TextUtils.isEmpty(mBLEModel.mDeviceMac) || mBLEModel.mDeviceMac.length() != 17) {
                                    L.e(TAG, "error happened when get mac:mac is " + mBLEModel.mDeviceMac);
                                    mBLEIView.hideCustomProgressDelay(CONNECT_TIME_DELAY);
                                    mBLEIView.showToastNotify("MacError");
                                }

                                // The command byte comes from the subclass, so each screen decides
                                // which lock operation the task performs.
                                byte type = getBLETaskType();
                                unlockByBluetooth(type);
                                return;
                            }
                            mBLEIView.hideCustomProgressDelay(CONNECT_TIME_DELAY);
                            mBLEIView.errorTypeAnalyze(string);
                            mBLEIView.restartPreviewAfterDelay(200);
                        } else if (code == 403) {
                            mBLEIView.hideCustomProgressDelay(CONNECT_TIME_DELAY);
                            mBLEIView.errorTypeAnalyze(string);
                            mBLEIView.restartPreviewAfterDelay(200);
                            L.d(TAG, "403Result=  " + string);
                        } else {
                            mBLEIView.showUnlockResultDialog(false, BikeApplication.getContext().getString(R.string.server_error));
                            mBLEIView.hideCustomProgressDelay(1000);
                            mBLEIView.restartPreviewAfterDelay(200);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException e) {
                L.e(TAG, e.toString());
                if (!isActivityExist()) {
                    L.e(TAG, "!isActivityExist()");
                    return;
                }
                mHandler.post(new Runnable() {
                    public void run() {
                        if (!isActivityExist()) {
                            return;
                        }
                        mBLEIView.showUnlockResultDialog(false, BikeApplication.getContext().getString(R.string.network_error));
                        mBLEIView.hideCustomProgressDelay(1500);
                        mBLEIView.restartPreviewAfterDelay(200);
                    }
                });
            }
        });


    }


    @Override
    public void unlockMqttResult(Notify notify) {
        L.d(TAG, "get a notify from mqtt.");
        String result1 = notify.getCreateOrder().getResult();
        String unlockType = notify.getCreateOrder().getUnlockType();
        if (result1.indexOf("FAIL") != -1) {
            mBLEIView.hideCustomProgressDelay(0);
            mBLEIView.errorTypeAnalyze(result1);
            return;
        }
        if ("SUCCESS".equals(result1) && "network".equals(unlockType)) {
            L.e(TAG, "mqtt " + notify.getCreateOrder().toString());
            mBLEIView.showUnlockResultDialog(true, BikeApplication.getContext().getResources().getString(R.string.unlocked));
            mBLEIView.hideCustomProgressDelay(0);
            // Posted sticky with the order number and unit price taken from the notification's
            // bike order.
            EventBus.getDefault().postSticky(new UnlockResultMsg(mBLEModel.mContextName, mBLEModel.mBikeNum, 0, notify.getCreateOrder().getBikeOrder().getOrder_no(), notify.getCreateOrder().getBikeOrder().getUnit_price()));
            return;
        }
        if ("bluetooth".equals(unlockType) ) {
            if (!GlobalVars.isUsingBLE) {
                L.e(TAG, "GlobalVars.isUsingBLE:" + GlobalVars.isUsingBLE + ". return");
                mBLEIView.showUnlockResultDialog(false, BikeApplication.getContext().getString(R.string.fail_to_unlock));
                mBLEIView.hideCustomProgressDelay(1500);
                return;
            }
            mBLEIView.showCustomProgressNotify("UnlockByBLE", false);

            BluetoothVo bluetoothVo = notify.getCreateOrder().getBluetooth();
            if (bluetoothVo == null || bluetoothVo.getMac() == null) {
                mBLEIView.showToastNotify("MacError");
                mBLEIView.hideCustomProgressDelay(CONNECT_TIME_DELAY);
                L.e(TAG, "cannot get bluetooth info,from network:" + bluetoothVo);
                return;
            }
            // The MAC, token and bike number are stored in the model and in preferences, as in
            // httpPost, before the task type is fetched.
            mBLEModel.mDeviceMac = bluetoothVo.getMac();
            mBLEModel.mNetWorkToken = bluetoothVo.getToken();
            L.e(TAG, "mac:" + mBLEModel.mDeviceMac + "|token:" + mBLEModel.mNetWorkToken);
            SPUtils.putNumber(BikeApplication.getContext(), "token", mBLEModel.mNetWorkToken);
            SPUtils.put(BikeApplication.getContext(), "btmac", mBLEModel.mDeviceMac);
            SPUtils.put(BikeApplication.getContext(), "bikenum", mBLEModel.mBikeNum);

            if (TextUtils.isEmpty(mBLEModel.mDeviceMac) || mBLEModel.mDeviceMac.length() != 17) {
                L.e(TAG, "error happened when get mac:mac is " + mBLEModel.mDeviceMac);
                mBLEIView.hideCustomProgressDelay(CONNECT_TIME_DELAY);
                mBLEIView.showToastNotify("MacError");
            }


            byte type = getBLETaskType();
            unlockByBluetooth(type);
        }
    }

    @Override
    public void sendBLETask(String deviceMac, BTTask btTask, OnBLECallback onBLECallback) {
        BLEService.addBLETask(btTask);
        if (TextUtils.isEmpty(deviceMac) || deviceMac.length() != 17) {
            mBLEIView.showToastNotify("MacError");
            L.e(TAG, "ble mac error.return");
            return;
        }
        mBLEModel.mDeviceMac = deviceMac;

        mBLEIView.showCustomProgressNotify("Dealing", false);

        // With a live channel no scan or connect is needed, so the queued task runs straight away.
        if (BLEService.isBluetoothChannelStatus()) {
            L.v(TAG, "BT available,join work");
            mBLEIView.showCustomProgressNotify("Unlocking", false);
            mBLEIView.hideCustomProgressDelay(10000);
            BLEService.startBLETask();
            return;
        }

        mBLEIView.showCustomProgressNotify("Searching", false);
        // From here the flow continues in MyOnBLECallback: target found, then connectBLEDevice,
        // then BusinessAvail, then startBLETask.
        BLEService.startDiscoveringDevice(mBLEModel.mDeviceMac);

        mBLEIView.hideCustomProgressDelay(18000);
        L.d(TAG, "BLEService.startDiscoveringDevice(mDeviceMac)");
    }

    @Override
    public void pullUpBLE(final OnOpenFunctionAsync onOpenFunctionAsync) {
        L.d(TAG, "whether bluetooth is on:" + BLEService.isEnabled());
        if (BLEService.isEnabled()) {

            onOpenFunctionAsync.OnOpenFunctionAsync(true);
            isUnavailableInit = false;
            return;
        }
        isUnavailableInit = true;
        mBLEIView.switchBLEOn();
        mBLEIView.hideCustomProgressDelay(CONNECT_TIME_DELAY);
        L.v(TAG, "try to turn bluetooth on");

        new Thread(new Runnable() {
            @Override
            public void run() {
                int maxTime = 20000;
                int time = 0;
                // Example: if the adapter turns on after 2.3 s, time stops at 2300, which is below
                // 20000, so the callback gets true. If it never turns on, the loop breaks after
                // 200 polls and reports false.
                while (!BLEService.isEnabled()) {
                    // A refusal reported through setBLEUnenable ends the wait at the next poll,
                    // without waiting for the timeout.
                    if (mBLEUnenable) {
                        L.e(TAG, "user denied permission request.");
                        mBLEIView.hideCustomProgressDelay(BLEIPresenterCompl.CONNECT_TIME_DELAY);
                        mBLEUnenable = false;
                        onOpenFunctionAsync.OnOpenFunctionAsync(false);
                        return;
                    }
                    if (time >= maxTime) {
                        break;
                    }
                    time += 100;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (time >= maxTime) {
                    onOpenFunctionAsync.OnOpenFunctionAsync(false);
                } else {
                    onOpenFunctionAsync.OnOpenFunctionAsync(true);
                }
            }
        }).start();
    }

    @Override
    public void startBLELocally() {
        mBLEIView.showCustomProgressNotify("TryReconnect", false);
        String mac = (String) SPUtils.get(BikeApplication.getContext(), "bleMac", "-1");
        String bleToken = (String) SPUtils.get(BikeApplication.getContext(), "bletoken", "-1");
        String bleTokenNum = "99999999";
        // Example: a stored value of "12345678|5" has 10 characters, so the bike number becomes
        // "12345678". A value of 9 characters or fewer keeps the "99999999" fallback.
        if (bleToken != null && bleToken.length() > 9) {
            bleTokenNum = bleToken.substring(0, 8);
            if (bleTokenNum.length() != 8) {
                bleTokenNum = "99999999";
            }
        }
        L.d(TAG, "mBLEModel.mBikeNum:" + bleTokenNum);
        L.d(TAG, "mac:" + mac);
        if (mBLEModel == null) {
            mBLEModel = new BLEModel();
        }

        // When nothing was saved, the "-1" default is not 17 characters long, so only an error is
        // logged and no unlock starts.
        if (!TextUtils.isEmpty(mac) && mac.length() == 17) {
            mBLEModel.mDeviceMac = mac;
            mBLEModel.mBikeNum = bleTokenNum;
            byte type = getBLETaskType();
            unlockByBluetooth(type);
        } else {
            L.e(TAG, "mBLEModel.mDeviceMac info error");
        }
    }



    /**
     * Runs a Bluetooth unlock with the given command byte. It needs a 17-character MAC and an
     * 8-character bike number. It first makes sure the adapter is on, then sends the task through
     * sendBLETask. If no battery/base-info response follows, it resets the link and sends a second
     * task.
     */
    public void unlockByBluetooth(final byte type) {
        if (mBLEModel == null || TextUtils.isEmpty(mBLEModel.mDeviceMac) || mBLEModel.mDeviceMac.length() != 17 || TextUtils.isEmpty(mBLEModel.mBikeNum) || mBLEModel.mBikeNum.length() != 8) {
            mBLEIView.showToastNotify("MacError");
            L.e(TAG, "ble mac error.return");
            return;
        }


        // The listener is built once and then reused. The type it sends is the one captured when
        // it was first built.
        if (onOpenFunctionAsync == null) {
            onOpenFunctionAsync = new OnOpenFunctionAsync() {

                @Override
                public void OnOpenFunctionAsync(boolean isSucc) {
                    L.d(TAG, "OnOpenFunctionAsync(boolean isSucc):" + isSucc);
                    if (isSucc) {
                        // The callbacks are registered again before each task, so results reach
                        // this presenter even if another listener was set in between.
                        bleInit();
                        BTTask unlockOrder = new BTTask(type, mBLEModel.mBikeNum,
                                BTInteractUtil.BusinessType.BUSINESS_BEILE_CHILDBIKE,
                                new BTTask.OnOrderExecuted() {

                                    @Override
                                    public void onOrderExecuted(BLEResult_BaseInfo result_baseInfo) {
                                        // Results for a different command type are ignored, and no
                                        // follow-up check is scheduled for them.
                                        if (result_baseInfo != null && result_baseInfo.type == type) {
                                            L.v(TAG, "result_baseInfo.type == BTInteractUtil.BT1_REQUEST_UNLOCK:token" + result_baseInfo.token);
                                        } else {
                                            L.v(TAG, "result_baseInfo not correct");
                                            return;
                                        }
                                        // Without a battery response shortly after, reset the GATT link and send the task again.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isBetteryResponse) {
                                                    isBetteryResponse = false;
                                                    BLEService.closeGatt();
                                                    pullUpBLE(new OnOpenFunctionAsync() {
                                                        @Override
                                                        public void OnOpenFunctionAsync(boolean isSucc) {
                                                            if (isSucc) {
                                                                // The model can be nulled by destruct during the
                                                                // 1500 ms wait, so it is checked again before the
                                                                // second task is built.
                                                                if (mBLEModel == null || TextUtils.isEmpty(mBLEModel.mDeviceMac) || mBLEModel.mDeviceMac.length() != 17 || TextUtils.isEmpty(mBLEModel.mBikeNum) || mBLEModel.mBikeNum.length() != 8) {
                                                                    if (mBLEIView == null) {
                                                                        L.e(TAG, "mBLEIView == null");
                                                                        L.e(TAG, "ble mac error.return.");
                                                                        return;
                                                                    }
                                                                    mBLEIView.showToast("Mac地址错误，无法进行通信", Toast.LENGTH_SHORT);
                                                                    L.e(TAG, "ble mac error.return.");
                                                                    return;
                                                                }
                                                                BTTask unlockOrder = new BTTask(type, mBLEModel.mBikeNum,
                                                                        BTInteractUtil.BusinessType.BUSINESS_BEILE_CHILDBIKE,
                                                                        new BTTask.OnOrderExecuted() {
                                                                            @Override
                                                                            public void onOrderExecuted(BLEResult_BaseInfo result_baseInfo) {
                                                                                if (result_baseInfo != null && result_baseInfo.type == type) {
                                                                                    L.v(TAG, "fresh result_baseInfo.type == " + type + ":token" + result_baseInfo.token);

                                                                                }
                                                                            }
                                                                        });
                                                                sendBLETask(mBLEModel.mDeviceMac, unlockOrder, null);
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                        }, 1500);
                                    }
                                });
                        sendBLETask(mBLEModel.mDeviceMac, unlockOrder, null);
                        return;
                    }
                    mBLEIView.showToastNotify("CannotOpenBLE");

                }
            };
        }
        // Cleared before each attempt so that a base-info response from an earlier attempt cannot
        // satisfy this attempt's 1500 ms check.
        isBetteryResponse = false;
        pullUpBLE(onOpenFunctionAsync);
    }

    @Override
    public void setOnBLEInterfactResult(OnBLEInterfactResult onBLEInterfactResultTemp) {
        if (onBLEInterfactResultTemp != null) {
            onBLEInterfactResult = onBLEInterfactResultTemp;
        } else {
            if (onBLEInterfactResult == null) {
                onBLEInterfactResult = new OnBLEInterfactResult() {
                    @Override
                    public void onResult(Object obj) {
                        if (mBLEModel == null) {
                            L.e(TAG, "onUnlockSuccess:mBLEModel == null");
                        }
                        // An unlock result resets the resend count to 2 and reports to the server.
                        // The lock's token is copied into the message so it can be compared with
                        // the network token later.
                        if (obj instanceof BLEResult_Unlock) {
                            BLEResult_Unlock unlockInfo = (BLEResult_Unlock) obj;
                            setResendTimesLeft(2);
                            UnlockBluetoothMsg uBMsg = new UnlockBluetoothMsg(UnlockBluetoothMsg.LOCK_TYPE.UNLOCK, unlockInfo.isUnlockSucc, unlockInfo.bikeNum);
                            uBMsg.setToken(unlockInfo.token);
                            sendBluetoothMsgToServer(uBMsg);
                        } else if (obj instanceof BLEResult_BaseInfo) {
                            isBetteryResponse = true;
                            L.v(TAG, "isBetteryResponse = true");
                        }
                    }
                };
            }
            BLEService.setOnBLEInterfactResult(onBLEInterfactResult);
        }
    }

    /**
     * Alternative unlock-result listener. It resets the resend count to 2 and forwards the message
     * to the server, like the default listener's unlock branch.
     */
    class MyOnUnlockResult implements OnUnlockResult {


        @Override
        public void onUnlockSuccess(UnlockBluetoothMsg unlockInfo) {
            if (mBLEModel == null) {
                L.e(TAG, "onUnlockSuccess:mBLEModel == null");
            }
            setResendTimesLeft(2);
            sendBluetoothMsgToServer(unlockInfo);
        }
    }

    /**
     * Turns BLEService scan and connection events into progress updates and the next step of the
     * unlock flow.
     */
    class MyOnBLECallback implements OnBLECallback {

        @Override
        public void onBLEScan_NewDevice(BluetoothDevice device) {
            if (device == null) {
                return;
            }
            // The scanned address must match the stored MAC exactly, including letter case, for
            // the toast to show.
            if (device.getAddress().equals(mBLEModel.mDeviceMac)) {
                mBLEIView.showToast(BikeApplication.getContext().getString(R.string.target_device_found), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onBLEScan_TargetDeviceFound(BluetoothDevice blueDevice) {
            L.v(TAG, "onBLEScan_TargetDeviceFound");
            connectBLEDevice();
            BLEService.stopScan();

        }

        @Override
        public void onBLEScan_Pairing(BluetoothDevice device) {

        }

        @Override
        public void onBLEScan_Paired(BluetoothDevice device) {

        }

        @Override
        public void onBLEScan_Unpaired(BluetoothDevice device) {

        }


        @Override
        public void onBLEScan_DiscoveryFinished() {
            // If the scan ends without a connect, clearing this flag lets a later connectBLEDevice
            // call proceed.
            isConnecting = false;
            L.v(TAG, "onBLEScan_DiscoveryFinished()");
        }

        @Override
        public void onBLEState_Connect(BluetoothDevice device) {
            // A connection reported with no queued task is ignored, and the connection flags are
            // left unchanged.
            if (BLEService.getBTTaskSize() <= 0) {

                L.v(TAG, "BLEService.getBTTaskSize() <= 0.return");
                return;
            }

            isConnecting = false;
            isUnavailableInit = false;
            isDeviceConnectable = true;
            L.v(TAG, "onBLEState_Connect()");
            dealOnConnected();
        }


        @Override
        public void onBLEState_Disconnect() {
            mBLEIView.hideCustomProgressDelay(CONNECT_TIME_DELAY);
            isConnecting = false;
            L.v(TAG, "onBLEState_Disconnect()");
            if (disConnectCallback != null) {
                disConnectCallback.onDisconnectCallback(true);
            }
        }

        @Override
        public void onBLEState_Connecting() {
            mBLEIView.showCustomProgressNotify("Connecting", false);
            L.v(TAG, "onBLEState_Connecting()");
        }

        @Override
        public void onBLEState_Dsiconnecting() {
            mBLEIView.showCustomProgressNotify("Disconnecting", false);
            L.v(TAG, "onBLEState_Dsiconnecting()");
        }

        @Override
        public void onBLEState_BusinessAvail(boolean isServiceOK) {
            if (isServiceOK) {
                mBLEIView.showCustomProgressNotify("Connected", false);
                mBLEIView.showCustomProgressNotify("Unlocking", false);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int time = 0;
                            while (time < 4) {
                                Thread.sleep(300);
                                time++;
                            }
                            L.d(TAG, "sleep 1200 mill.");
                            if (BLEService.isBluetoothChannelStatus()) {
                                BLEService.startBLETask();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                return;

            }
            mBLEIView.showCustomProgressNotify("Unavailable", false);
            mBLEIView.hideCustomProgressDelay(1500);
        }

    }

    /**
     * Command byte placed in every BTTask this class builds.
     */
    public abstract byte getBLETaskType();

    /**
     * Called from onBLEState_Connect once a connection is made while tasks are queued.
     */
    public abstract void dealOnConnected();


    @Override
    public void setOnBLECallback() {
        if (onBLECallback == null) {
            onBLECallback = new MyOnBLECallback();
        }
        BLEService.setOnBLECallback(onBLECallback);
    }



    @Override
    public void sendBluetoothMsgToServer(final UnlockBluetoothMsg uBMsg) {
        if (uBMsg == null) {
            L.e(TAG, "btMsg is null.");
            if (mBLEIView == null) {
                L.e(TAG, "mBLEIView == null");
                return;
            }
            mBLEIView.showToast(BikeApplication.getContext().getString(R.string.ble_error_unlockfail), Toast.LENGTH_SHORT);
            mBLEIView.hideCustomProgressDelay(1000);
            return;
        }

        SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(getContext());
        String bodyString = pres.getString("encryption_str", null);
        String userNum = pres.getString("save_user_num", null);

        if (bodyString == null || userNum == null) {
            mBLEIView.showToast(BikeApplication.getContext().getString(R.string.servers_not_login), Toast.LENGTH_SHORT);
            mBLEIView.hideCustomProgressDelay(0);
            L.e(TAG, "return for no login");
            return;
        }
        String bookStr = bodyString;
        if (uBMsg.getLockType() == UnlockBluetoothMsg.LOCK_TYPE.UNLOCK) {
                L.d(TAG, "try to send UNLOCK msg to server");
                String address = "https://203.0.113.10:9443/sharingbike/v1.0/core/order/unlock_ack";
                String randomStr = StringUtil.createRandom(false, 10);
                String mobileIdenty = MobileInfoUtil.getMobileInfoAll(BikeApplication.getContext());
                // Built from the same four parts as the order token in httpPost, then URL-encoded
                // before it is handed to sendOkHttpPost2.
                String beforeTokenStr = bookStr + "&" + userNum
                        + "&" + mobileIdenty
                        + "&" + randomStr;
                String token = "";
                try {
                    token = URLEncoder.encode(beforeTokenStr, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    L.e(TAG, e.toString());
                } catch (Exception e) {
                    L.e(TAG, e.toString());
                }
                BTLockRequestParams blrp = new BTLockRequestParams();
                blrp.setBikeNo(uBMsg.getBikeNum());
                // The token saved when the order reply arrived is read back from preferences as a
                // byte. The model's current value is the default if none was saved.
                mBLEModel.mNetWorkToken = (byte) SPUtils.getNumber(BikeApplication.getContext(), "token", mBLEModel.mNetWorkToken);
                blrp.setToken(mBLEModel.mNetWorkToken);
                blrp.setDate(uBMsg.getDate());
                blrp.setResult(uBMsg.getIsSucceed() ? 1 : 0);
                // Only fields marked with Gson's @Expose annotation go into the JSON body.
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                String bodyStr = gson.toJson(blrp);

                HttpUtil.sendOkHttpPost2(address, token, bodyStr, new HttpRequestCallback() {
                    @Override
                    public void onResponse(Response response) throws IOException {
                        final String string = response.body().string();
                        final int code = response.code();
                        L.e(TAG, "sendBluetooth string= " + string);
                        L.e(TAG, "code:" + code);

                        if (!isActivityExist()) {
                            L.e(TAG, "!isActivityExist()");
                            return;
                        }
                        mHandler.post(new Runnable() {
                            public void run() {
                                if (!isActivityExist()) {
                                    return;
                                }
                                // For 200 or 201 no further resends happen. Success requires a
                                // successful message and a result that does not start with FAIL.
                                // It then saves the bike number and token under "bletoken" and the
                                // MAC under "bleMac" for startBLELocally, shows success and posts
                                // the sticky order event.
                                if (code == 201 || code == 200) {
                                    mBLEModel.mResendTimesLeft = 0;
                                    Gson gson = new Gson();
                                    BikeOrderVo bV = gson.fromJson(string, BikeOrderVo.class);
                                    mBLEModel.bikeOrder = bV != null ? bV.getBikeOrder() : null;
                                    if (uBMsg.getIsSucceed() && bV != null && !bV.getResult().startsWith("FAIL")) {
                                        // A token mismatch is only logged; the unlock is still
                                        // treated as successful.
                                        if (mBLEModel.mNetWorkToken != uBMsg.getToken()) {
                                            L.v(TAG, "receive an old unlock msg." + mBLEModel.mNetWorkToken + "|" + uBMsg.getToken());
                                        }
                                        L.v(TAG, "unlock success, send msg by eventbus");

                                        SPUtils.put(BikeApplication.getContext(), "bletoken", uBMsg.getBikeNum() + "|" + uBMsg.getToken());
                                        SPUtils.put(BikeApplication.getContext(), "bleMac", mBLEModel.mDeviceMac);
                                        mBLEIView.showUnlockResultDialog(true, BikeApplication.getContext().getString(R.string.unlockbyble_succeed));
                                        mBLEIView.hideCustomProgressMain();
                                        L.v(TAG, "mBLEModel.mContextName:" + mBLEModel.mContextName);
                                        EventBus.getDefault().postSticky(new UnlockResultMsg(mBLEModel.mContextName, mBLEModel.mBikeNum, 0, mBLEModel.bikeOrder.getOrder_no(), mBLEModel.bikeOrder.getUnit_price()));
                                        return;
                                    }
                                    mBLEIView.showUnlockResultDialog(false, BikeApplication.getContext().getString(R.string.unlockbyble_fail));
                                    mBLEIView.hideCustomProgressDelay(1300);
                                } else if (code == 403) {
                                    // A 403 resends the same message at once while the count is
                                    // above zero, using one from the count.
                                    if (mBLEModel.mResendTimesLeft > 0) {
                                        mBLEModel.mResendTimesLeft--;
                                        sendBluetoothMsgToServer(uBMsg);
                                    }
                                }
                                // Example with the count at 2: a 500 reply makes 2 - 1 > 0, so the
                                // count drops to 1 and a resend is scheduled 13 s later. The next
                                // 500 reply gives 1 - 1 = 0, so resending stops. A 403 with count
                                // 2 resends at once, leaving 1, and then skips the delayed resend.
                                if (mBLEModel.mResendTimesLeft - 1 > 0) {
                                    mBLEModel.mResendTimesLeft--;
                                    mHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (!isActivityExist()) {
                                                return;
                                            }
                                            sendBluetoothMsgToServer(uBMsg);
                                        }
                                    }, 13000);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(IOException e) {
                        L.e(TAG, e.toString());

                        if (!isActivityExist()) {
                            L.e(TAG, "!isActivityExist()");
                            return;
                        }
                        mHandler.post(new Runnable() {
                            public void run() {
                                if (!isActivityExist()) {
                                    return;
                                }
                                mBLEIView.showUnlockResultDialog(false, BikeApplication.getContext().getResources().getString(R.string.network_error));
                                mBLEIView.hideCustomProgressDelay(1000);
                            }
                        });
                    }
                });
        }
    }

    private Context getContext() {
        return BikeApplication.getContext();
    }

    @Override
    public void setResendTimesLeft(int resendTimesLeft) {
        mBLEModel.mResendTimesLeft = resendTimesLeft;
    }

    @Override
    public void destruct() {
        L.d(TAG, "destruct.");

        BLEService.setOnBLECallback(null);
        BLEService.setOnBLEInterfactResult(null);
        isDeviceConnectable = false;
        disConnectCallback = null;
        mBLEModel = null;
        mBLEIView = null;
        mHandler = null;
        onBLECallback = null;
        mActivity = null;
    }

    /**
     * False when no activity is held or the activity is finishing; every server callback checks
     * this before doing UI work.
     */
    private boolean isActivityExist() {
        if (mActivity == null) {
            return false;
        } else {
            return !mActivity.isFinishing();
        }
    }

    @Override
    public void setBLEUnenable(boolean BLEUnenable) {
        L.v(TAG, "setBLEUnenable " + BLEUnenable);
        this.mBLEUnenable = BLEUnenable;
    }


}
