/*
 * Collects a real name and an ID number and submits them for real-name verification. Two
 * TextWatchers share control of the confirm button: it is enabled only when the name is non-empty
 * and not the placeholder text, and the ID has more than 16 characters. On confirm, a token is
 * built from values saved in the default SharedPreferences and posted as a form through HttpUtil.
 * Both HTTP callbacks switch to the UI thread, and a success returns the user to MainActivity.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evdetra.bike.hero.R;
import com.welravel.bikehero.main.MainActivity;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.Response;

//这是实名认证界面Activity
public class RealNameActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = RealNameActivity.class.getSimpleName();
    private Button btnConfirm;
    private ImageView ivClear,ivClearIdentity,ivRealnameBack;
    private EditText etUserName,etIdentityNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname);
        AppUtil.setColor(this,getResources().getColor(R.color.system_title_bg));
        initView();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        etUserName = (EditText)findViewById(R.id.et_user_name);
        etIdentityNum = (EditText)findViewById(R.id.et_identity_num);
        ivClear = (ImageView)findViewById(R.id.iv_clear_text);
        btnConfirm = (Button)findViewById(R.id.btn_confirm_num);
        ivClearIdentity = (ImageView)findViewById(R.id.iv_clear_identity);
        ivRealnameBack = (ImageView)findViewById(R.id.iv_realname_back);
        ivRealnameBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivClearIdentity.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        //身份证号监听
        etIdentityNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //这里是设置清除叉号的显示隐藏。
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is hidden rather than gone, so the layout keeps its position
                // while the field is empty.
                if(s.length() == 0) {
                    ivClearIdentity.setVisibility(View.INVISIBLE);
                } else {
                    ivClearIdentity.setVisibility(View.VISIBLE);
                }
                //判断长度大于16位 并且用户名不为空或不为默认值
                if (s.length() >16) {
                    // From 17 characters on, the keyboard switches to plain text so non-digit
                    // characters can be typed; it returns to numeric at 16 or fewer.
                    etIdentityNum.setInputType(InputType.TYPE_CLASS_TEXT);
                    // A name equal to the placeholder string resource is treated the same as an
                    // empty name.
                    if(etUserName.getText().toString().equals("")||etUserName.getText().toString().equals(getResources().getString(R.string.personal_realname_name_input))) {
                        btnConfirm.setEnabled(false);
                    } else {
                        btnConfirm.setEnabled(true);
                    }
                } else {
                    btnConfirm.setEnabled(false);
                    etIdentityNum.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }
        });
        //名字监听
        etUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //这里是设置清除叉号的显示隐藏。
            @Override
            public void afterTextChanged(Editable s) {
                // An empty name disables confirm whatever the ID length is.
                if(s.length() == 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                    btnConfirm.setEnabled(false);
                } else {
                    // With a name present, confirm is turned on once the ID has more than 16
                    // characters, as the ID watcher requires; this watcher never turns it off for a short ID,
                    // only the ID watcher does.
                    if(etIdentityNum.getText().length() > 16) {
                        btnConfirm.setEnabled(true);
                    }
                    ivClear.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 点击监听
     * @param v 视图
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_text:
                 // setText("") fires the name watcher, which hides this clear icon and disables
                 // confirm.
                 etUserName.setText("");
                break;
            case R.id.iv_realname_back:
                finish();
                break;
            case R.id.iv_clear_identity:
                // Clearing the ID fires its watcher, which hides the icon, disables confirm and
                // switches back to numeric input.
                etIdentityNum.setText("");
                break;
            case R.id.btn_confirm_num:
                //得到身份ID号和姓名
                String identityNum=etIdentityNum.getText().toString();
                String userName=etUserName.getText().toString();
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                String encryptionStr = preferences.getString("encryption_str", null);
                String savedUserNum = preferences.getString("save_user_num", null);
                // Both saved values are required; if either is missing, only the not-logged-in
                // toast is shown and no request is sent.
                if(encryptionStr != null && savedUserNum != null) {
                    String baseToken = encryptionStr;
                    //生成随机字符串
                    String randomString = StringUtil.createRandom(false, 10);
                    String mobileInfo = MobileInfoUtil.getMobileInfoAll(this);
                    // Token layout is the four parts joined by "&" in a fixed order, for example
                    // "E&P&M&R" for encryption string, saved number, mobile info and the random
                    // string.
                    String token = baseToken + "&" + savedUserNum + "&" + mobileInfo+"&"+randomString;
                    try {
                        URLEncoder.encode(token,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String realNameAddress = "https://203.0.113.10:9443/sharingbike/v1.0/personal_center/auth";
                    // The form carries four fields with these exact key names and case; the saved
                    // number doubles as the Phone field.
                    RequestBody requestBody = new FormBody.Builder()
                            .add("id",identityNum)
                            .add("name",userName)
                            .add("Phone", savedUserNum)
                            .add("Token",token).build();
                    identifyRealName(realNameAddress,requestBody);

                } else {
                    Toast.makeText(this,getResources().getString(R.string.servers_not_login),Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 网络通讯验证实名认证
     * @param realNameAddress 实名认证地址
     * @param requestbody OKHttp  RequestBody
     */
    private void identifyRealName(String realNameAddress, RequestBody requestbody) {
        // Neither callback touches views directly; each posts its Toast or navigation through
        // runOnUiThread.
        HttpUtil.sendOkHttpPost(realNameAddress, requestbody, new HttpRequestCallback() {
            @Override
            public void onFailure(IOException ioException) {
                // A transport failure is logged and shown with the same failure toast as a
                // non-success response.
                L.e(TAG,"request failed"+ioException);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RealNameActivity.this,getResources().getString(R.string.personal_realname_result_fail),Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read once here, before switching threads, and captured as a final
                // String for the Runnable.
                final String body = response.body().string();
                int code = response.code();
                L.e(TAG,"body"+body.toString()+code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //如果返回为SUCCESS 那么就是验证成功
                        if(body.indexOf("SUCCESS") != -1) {
                            Toast.makeText(RealNameActivity.this, getResources().getString(R.string.personal_realname_result_success), Toast.LENGTH_SHORT).show();
                            // After MainActivity starts, the no-argument finishActivity on
                            // AppActivityManager is called to close an activity.
                            startActivity(new Intent(RealNameActivity.this,MainActivity.class));
                            AppActivityManager.getAppActivityManager().finishActivity();
                        } else {
                            Toast.makeText(RealNameActivity.this,getResources().getString(R.string.personal_realname_result_fail),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

}
