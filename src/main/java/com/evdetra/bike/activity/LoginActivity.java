/*
 * Runs a phone-number and SMS-code login screen. The number field enables the request-code and
 * confirm buttons. A request-code click posts the number, and the reply comes back through the
 * handler; on status 200 the handler starts a 60-second button countdown, driven by a Timer that
 * posts back to the same handler. A confirm click posts the number, code, timestamp, device info
 * and a random string, and arms a roughly 20-second timer that cancels the progress dialog; on
 * success it stores the returned encryption token, saves the user and starts an MQTT connection.
 * Only the MQTT connect event received over EventBus marks the user logged in and opens the main
 * screen, so a login spans both the HTTP reply and that later event.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evdetra.bike.component.CustomProgress;
import com.evdetra.bike.entity.LoginRefreshRidingStatus;
import com.evdetra.bike.entity.LoginReturn;
import com.evdetra.bike.entity.User;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.bike.mqtt.MQTTMsg;
import com.evdetra.bike.mqtt.MQTTUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.PhoneFormatCheckUtils;
import com.evdetra.utils.StringUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = LoginActivity.class.getCanonicalName();
    /**
     * Message codes for the handler: TIME_BUTTON_UPDATE carries the seconds left in arg1, and
     * VERIFICATION_UPDATE carries the HTTP status in arg1 and the body text in obj.
     */
    private final int TIME_BUTTON_UPDATE = 10;//更新获取验证码按钮倒计时时间
    private final int VERIFICATION_UPDATE = 20;//更新获取验证码
    private final int LOGIN_UPDATE = 30;
    private ImageView ivBack;
    private ImageView ivClear;
    private EditText etNum;
    private EditText etVerification;
    private Button btnVerification;
    private Button btnAffirm;
    private TextView tvUseLause;
    /**
     * Drives the request-code countdown; it is cancelled and replaced on each successful code
     * request, and set to null when the countdown reaches zero.
     */
    private Timer timer;
    /**
     * Seconds left on the countdown, reset to 60 for each successful request and decremented by
     * each timer tick.
     */
    private int count = 60;
    private CustomProgress customProgress = null;
    /**
     * Holds the phone number as it was at the login click; the asynchronous login reply uses it
     * instead of the field, so edits made after the click do not change the saved user or the MQTT
     * identity.
     */
    private String saveUserNum = "";
    /**
     * customProgresstimer and time together limit how long the login progress dialog stays up;
     * time is reset to 20 on every login click.
     */
    private Timer customProgresstimer;
    int time = 20;
    /**
     * Decrements time once a second on the UI thread and cancels the dialog once time drops below
     * zero; the login click replaces it with an equivalent new task each time, since a TimerTask
     * that was already scheduled or cancelled cannot be scheduled again.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    time--;
                    Log.e("AAA", time + "");
                    // Both the task and its timer are cancelled here, so the ticks stop once the
                    // dialog has been closed.
                    if (time < 0 && customProgress != null) {
                        customProgress.cancel();
                        task.cancel();
                        customProgresstimer.cancel();
                    }
                }
            });
        }
    };

    /**
     * Registers with EventBus so receiveConnectMQTTMsg gets the MQTT connect results; onDestroy
     * unregisters. Both timers are created here so onDestroy can cancel them even if no request
     * was ever made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        EventBus.getDefault().register(this);
        initView();
        timer = new Timer();
        customProgresstimer = new Timer();
    }

    /**
     * Looks up the views and wires their clicks to onClick; the two text watchers keep the
     * buttons' enabled state in step with the field contents.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_login_back);
        ivClear = (ImageView) findViewById(R.id.iv_clear_text);
        etNum = (EditText) findViewById(R.id.et_user_num);
        etVerification = (EditText) findViewById(R.id.et_verification_num);
        btnVerification = (Button) findViewById(R.id.btn_get_verification_num);
        btnAffirm = (Button) findViewById(R.id.btn_login_num);
        tvUseLause = (TextView) findViewById(R.id.tv_use_lause);

        ivBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        btnVerification.setOnClickListener(this);
        btnAffirm.setOnClickListener(this);
        tvUseLause.setOnClickListener(this);

        // Runs after every edit of the number. The clear icon shows only when the field is
        // non-empty, and request-code is enabled only at exactly 11 characters. Confirm also needs
        // a non-empty code: with 10 characters both buttons are disabled, and with 11 characters
        // and an empty code only request-code is enabled.
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }

                if (s.length() == 11) {
                    btnVerification.setEnabled(true);
                    if (etVerification.getText().toString().length() == 0) {
                        btnAffirm.setEnabled(false);
                    } else {
                        btnAffirm.setEnabled(true);
                    }
                } else {
                    btnVerification.setEnabled(false);
                    btnAffirm.setEnabled(false);
                }
            }
        });

        // Mirrors the number watcher from the code side, so confirm becomes enabled whichever
        // field is filled last.
        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0 || etNum.getText().toString().length() != 11) {
                    btnAffirm.setEnabled(false);
                } else {
                    btnAffirm.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_back://后退
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.iv_clear_text://清空输入内容
                etNum.setText("");
                break;
            case R.id.btn_get_verification_num://获取验证码
                // The progress dialog is shown before validation, so the invalid-number path must
                // dismiss it before returning.
                customProgress = CustomProgress.show(this, getResources().getString(R.string.login_verification_requesting), false, null);
                String num = etNum.getText().toString().trim();
                boolean result = PhoneFormatCheckUtils.isPhoneLegal(num);
                if (!result) {
                    etNum.setError(getResources().getString(R.string.login_phone_wrong));
                    if (customProgress != null) {
                        customProgress.dismiss();
                    }
                    return;
                }
                String verificationAddress = "https://203.0.113.10:9443/sharingbike/v1.0/authenticator/verification_code";
                RequestBody verificationAddressRequestBodyPost = new FormBody.Builder()
                        .add("RecNum", num)
                        .build();
                // The reply is not handled here: the status and body text are packed into a
                // VERIFICATION_UPDATE message so the handler does the UI work. The body is read in
                // the callback because OkHttp's string() can consume it only once.
                HttpUtil.sendOkHttpPost(verificationAddress, verificationAddressRequestBodyPost, new HttpRequestCallback() {
                    @Override
                    public void onResponse(Response response) throws IOException {
                        Log.e("AAA", "string==" + response.toString() + "code=" + response.code());
                        Message msg = handler.obtainMessage();
                        msg.what = VERIFICATION_UPDATE;
                        msg.arg1 = response.code();
                        msg.obj = response.body().string();
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // A failure only dismisses the dialog and logs; no toast appears and no
                        // countdown starts, so the request button stays enabled.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customProgress != null) {
                                    customProgress.dismiss();
                                }
                                L.e(TAG, e.toString());
                            }
                        });
                    }
                });
                break;
            case R.id.btn_login_num://确定登录
                String userNum = etNum.getText().toString().trim();
                String code = etVerification.getText().toString().trim();
                boolean isNum = PhoneFormatCheckUtils.isChinaPhoneLegal(userNum);
                // An invalid number returns before the dialog and the timeout timer are created.
                if (!isNum) {
                    etNum.setError(getResources().getString(R.string.login_phone_wrong));
                    return;
                }
                customProgress = CustomProgress.show(this, getResources().getString(R.string.login_logining), false, null);
                // A cancelled Timer cannot schedule again, so any previous timer and task are
                // cancelled and both are replaced on every login click.
                if (customProgresstimer != null) {
                    customProgresstimer.cancel();//取消定时器
                    task.cancel();
                    customProgresstimer = null;
                    task = null;
                }
                customProgresstimer = new Timer();
                task = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                time--;
                                Log.e("AAA", time + "");
                                // time is reset to 20 below, and the first tick comes one second
                                // after scheduling. Ticks take it through 19 down to 0 and then to
                                // -1 on the 21st tick, so the dialog is cancelled about 21 seconds
                                // after the click unless a reply has already dismissed it.
                                if (time < 0) {
                                    if (customProgress != null) {
                                        customProgress.cancel();
                                        task.cancel();
                                        customProgresstimer.cancel();
                                    }
                                }
                            }
                        });
                    }
                };
                // Reset before scheduling so each attempt gets the full window, not whatever was
                // left from the previous one.
                time = 20;
                customProgresstimer.schedule(task, 1000, 1000);//约20s后取消进度框
                // The timestamp, the device info from MobileInfoUtil and a random string from
                // StringUtil are sent along with the phone number and the code.
                String timestamp = String.valueOf(System.currentTimeMillis());
                String union = MobileInfoUtil.getMobileInfoAll(this);
                String createRandom = StringUtil.createRandom(false, 10);
                String loginAddress = "https://203.0.113.10:9443/sharingbike/v1.0/authenticator/login";
                RequestBody loginRequestBodyPost = new FormBody.Builder()
                        .add("Phone", userNum)
                        .add("Code", code)
                        .add("Timestamp", timestamp)
                        .add("DeviceType", "Android")
                        .add("Union", union)
                        .add("Random", createRandom)
                        .build();
                saveUserNum = userNum;
                L.e("devlog", "userNum:" + userNum + "\n" +
                        "timestamp:" + timestamp + "\n" +
                        "union:" + union + "\n" +
                        "createRandom:" + createRandom);
                HttpUtil.sendOkHttpPostLogin(loginAddress, loginRequestBodyPost, new HttpRequestCallback() {
                    @Override
                    public void onResponse(Response response) throws IOException {
                        // Body and status are read on the callback thread and captured as finals
                        // for the UI runnable.
                        final String body = response.body().string();
                        final int code = response.code();
                        L.e(TAG, "response.code()=" + response.code());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A 200 status alone is not success: a body containing FAIL means
                                // a rejected login, and CODE_NOT_MATCH gets its own message. Any
                                // other 200 body is parsed as a LoginReturn.
                                if (code == 200) {
                                    if (body.toString().indexOf("FAIL") != -1) {
                                        if (body.toString().indexOf("CODE_NOT_MATCH") != -1) {
                                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_verification_not_match), Toast.LENGTH_SHORT).show();
                                            if (customProgress != null) {
                                                customProgress.dismiss();
                                            }
                                        } else {
                                            //登录失败==重新获取验证码登录
                                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_login_fail), Toast.LENGTH_SHORT).show();
                                            if (customProgress != null) {
                                                customProgress.dismiss();
                                            }
                                        }
                                    } else {
                                        //登录成功
                                        Gson gson = new Gson();
                                        LoginReturn rLoginReturn = gson.fromJson(body, LoginReturn.class);
                                        // The encryption field serves as the token. It is saved to
                                        // preferences and to the User, and joined as token, phone,
                                        // device info and a fresh random string with "&" into the
                                        // MQTT connect string, which is passed with the phone
                                        // number twice.
                                        String realBody = rLoginReturn.getEncryption();
                                        String cancelCreateRandom = StringUtil.createRandom(false, 10);
                                        String cancelUnion = MobileInfoUtil.getMobileInfoAll(LoginActivity.this);
                                        String string = realBody+"&"+saveUserNum+"&"+cancelUnion+"&"+cancelCreateRandom;
                                        L.e("devlog", "clientId=" + saveUserNum + ";;;;;" + "usernum=" + saveUserNum);
                                        MQTTUtil.getInstance().connectToServer(saveUserNum, saveUserNum, string);
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
                                        editor.putString("encryption_str", realBody);
                                        editor.putString("save_user_num", saveUserNum);
                                        editor.apply();
                                        // The user is saved with login set to false;
                                        // receiveConnectMQTTMsg sets it to true only when the MQTT
                                        // connected event arrives.
                                        User user = User.getInstance();
                                        user.setLogin(false);
                                        user.setUserIconID(R.drawable.default_login_icon);
                                        user.setToken(realBody);
                                        user.setUserName(saveUserNum);
                                        user.setUserNumber(saveUserNum);
                                        User.saveUser(user);
                                        // Posted sticky, so a subscriber that registers later
                                        // still receives the refresh flag.
                                        EventBus.getDefault().postSticky(new LoginRefreshRidingStatus(true));
                                        if (customProgress != null) {
                                            customProgress.dismiss();
                                        }
                                    }
                                } else {
                                    // On a non-200 status the dialog is dismissed and the toast
                                    // appends the status code.
                                    if (customProgress != null) {
                                        customProgress.dismiss();
                                    }
                                    //登录失败==重新获取验证码登录
                                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_login_fail) + code, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // On a network failure the dialog is dismissed and a generic toast is
                        // shown; nothing is saved.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (customProgress != null) {
                                    customProgress.dismiss();
                                }
                                Toast.makeText(LoginActivity.this, "网络错误,请重试", Toast.LENGTH_SHORT).show();
                                L.e(TAG, e.toString());
                            }
                        });
                    }
                });
                break;
            case R.id.tv_use_lause://服务条款
                // Opens the terms page in ProtocolActivity, passing its title and web address as
                // extras.
                Intent i = new Intent(this, ProtocolActivity.class);
                i.putExtra("protocoltitle", "用车服务条款");
                i.putExtra("webAddress", "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/sample/agreement.html");
                startActivity(i);
                break;
        }
    }

    /**
     * Unregistering matches the register in onCreate; cancelling both timers stops their tasks
     * from posting to this activity after it is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        if (customProgresstimer != null) {
            customProgresstimer.cancel();
        }
    }

    /**
     * Created as a field, so it is bound to the main thread's Looper; countdown ticks and
     * code-request replies arrive from other threads and reach the UI through it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_BUTTON_UPDATE://更新获取验证码倒计时
                    final int time = msg.arg1;
                    // Because count-- posts the old value, the messages run 60, 59 and on down to
                    // 0. At 0 the button is restored and the timer is dropped, about 60 seconds
                    // after the request.
                    if (time == 0) {
                        btnVerification.setEnabled(true);
                        btnVerification.setText(getResources().getString(R.string.login_verfication_request));
                        timer.cancel();
                        timer = null;
                    } else {
                        btnVerification.setEnabled(false);
                        btnVerification.setText(time + getResources().getString(R.string.login_second));
                    }
                    break;
                case VERIFICATION_UPDATE://获取验证码
                    L.e(TAG, "==" + msg.obj.toString());
                    // The body is checked for FAIL before the status code is looked at, with
                    // FREQUENTLY and MAXIMUM_LIMIT given their own messages; none of these paths
                    // starts a countdown.
                    if (msg.obj.toString().indexOf("FAIL") != -1) {
                        if (customProgress != null) {
                            customProgress.dismiss();
                        }
                        if (msg.obj.toString().indexOf("FREQUENTLY") != -1) {
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_verification_request_frequently), Toast.LENGTH_SHORT).show();
                        } else if (msg.obj.toString().indexOf("MAXIMUM_LIMIT") != -1) {
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.verfication_over_maximum), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_verification_request_fail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (customProgress != null) {
                            customProgress.dismiss();
                        }
                        // Only a 200 without FAIL starts the countdown; any earlier countdown
                        // timer is cancelled first so it does not keep ticking count.
                        if (msg.arg1 == 200) {
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_verification_send_already), Toast.LENGTH_SHORT).show();
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = null;
                            timer = new Timer();
                            count = 60;
                            // With a delay of 0 the first tick is sent at once, so the button
                            // shows 60 right away.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    Message msg = handler.obtainMessage();
                                    msg.what = TIME_BUTTON_UPDATE;
                                    msg.arg1 = count--;
                                    handler.sendMessage(msg);
                                }
                            }, 0, 1000);
                        } else {
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_verification_request_fail) + msg.arg1, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * MAIN thread mode delivers on the UI thread, so the dialog, toasts and navigation can run
     * directly. Type 64 is handled as connected and 65 as failed; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveConnectMQTTMsg(MQTTMsg mqttMsg) {
        switch (mqttMsg.getType()) {
            //连接服务成功
            case 64:
                if (customProgress != null) {
                    customProgress.dismiss();
                }
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.login_login_success), Toast.LENGTH_SHORT).show();
                User.getInstance().setLogin(true);
                //登录成功
                Intent intent = new Intent();
                // CLEAR_TOP clears any activities above an existing CentreActivity in the task;
                // this screen is then finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(LoginActivity.this, CentreActivity.class);
                startActivity(intent);
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            //连接服务失败
            case 65:
                if (customProgress != null) {
                    customProgress.dismiss();
                }
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.servers_connect_fail), Toast.LENGTH_SHORT).show();
                //登录失败
                User user1 = User.getInstance();
                user1.setLogin(false);
                break;
        }
    }
}
