/*
 * Lets the user change their nickname and send it to the server. onCreate finds the views, fills
 * the field from the "NickName" intent extra and links the clear icon's visibility to the field's
 * text. Tapping tv_share compares the trimmed text with the name from the intent, and only a
 * different name goes on to modifyNickName. That method sends a PUT with a JSON body and a Token
 * built from stored preferences, device info and a random string. On success it posts the server's
 * returned name on EventBus and closes the screen; any other outcome shows a failure toast.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evdetra.bike.entity.ModifyNickName;
import com.evdetra.bike.entity.PersonalInfo;
import com.evdetra.bike.hero.R;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NickNameActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = NickNameActivity.class.getCanonicalName();
    private EditText etNick;
    private ImageView ivClear, ivBack;
    private TextView tvShare;
    /**
     * Stays null when the extra is absent or empty, so any non-empty input then counts as a new
     * name, because equals(null) is false.
     */
    String oldName;
    String newName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        // initView must run first because initGetIntent writes into etNick. The watcher is
        // attached after the prefill, so the prefilled text does not fire afterTextChanged, and
        // the clear icon keeps its layout visibility until the first edit.
        initView();
        initGetIntent();
        initListener();
    }


    private void initListener() {
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE hides the icon but keeps its space, so the row layout does not shift.
                // For example, deleting the last character hides the icon and typing one shows it
                // again.
                if (s.length() == 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initGetIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // An absent or empty extra leaves both the field and oldName untouched.
            if (!TextUtils.isEmpty(intent.getStringExtra("NickName"))) {
                oldName = intent.getStringExtra("NickName");
                etNick.setText(oldName);
            }
        }
    }

    private void initView() {
        etNick = (EditText) findViewById(R.id.et_nick);
        tvShare = (TextView) findViewById(R.id.tv_share);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
        ivBack = (ImageView) findViewById(R.id.iv_jourdetail_back);
        // All three views send their clicks to onClick, which tells them apart by id.
        tvShare.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jourdetail_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.tv_share:
                // The value is trimmed before the compare. With oldName "Bob", input " Bob "
                // becomes "Bob", so a duplicate toast shows and no request is sent.
                newName = etNick.getText().toString().trim();
                Log.e(TAG, "oldname=" + oldName + " newname=" + newName
                        + "is==" + newName.equals(oldName));
                // An empty input with a null oldName still reaches modifyNickName, which rejects
                // it there.
                if (newName.equals(oldName)) {
                    Toast.makeText(NickNameActivity.this, "昵称重复", Toast.LENGTH_SHORT).show();
                } else {
                    modifyNickName();
                }
                break;
            case R.id.iv_clear:
                etNick.setText("");
                break;
            default:
                break;
        }
    }

    private void modifyNickName() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(NickNameActivity.this);
        String token = "";
        // A missing preference is joined into the token as the text "null".
        String subToken = prefs.getString("encryption_str", null);
        String userNum = prefs.getString("save_user_num", null);
        String createRandom = StringUtil.createRandom(false, 10);
        String union = MobileInfoUtil.getMobileInfoAll(NickNameActivity.this);
        // The four parts are joined by '&' and then URL-encoded. "a&7&dev&xyz" becomes
        // "a%267%26dev%26xyz", so the '&' marks cannot split the query string.
        final String Token = subToken + "&" + userNum + "&" + union + "&" + createRandom;
        try {
            // If encoding throws, token stays "" and the URL ends in "?Token=".
            token = URLEncoder.encode(Token, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/personal_center/user/" + userNum + "?Token=" + token;

        // This check runs after the token is built, but an empty trimmed input still stops before
        // any request.
        if (TextUtils.isEmpty(etNick.getText().toString().trim())) {
            Toast.makeText(NickNameActivity.this, getResources().getString(R.string.personal_nickname_cannot_null), Toast.LENGTH_SHORT).show();
            return;
        }
        // The body carries the untrimmed field text, while the duplicate check in onClick used the
        // trimmed form.
        ModifyNickName nickName = new ModifyNickName(etNick.getText().toString());
        Gson cancel = new Gson();
        String content = cancel.toJson(nickName);

        RequestBody requestBodyPost = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);
        // The token is left out of the log
        L.e(TAG, "address=" + address.substring(0, address.indexOf("?Token=")));
        // Every UI change in the callbacks below goes through runOnUiThread.
        HttpUtil.sendOkHttpPut(address, requestBodyPost, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The response body can be read only once, so it is kept in a local for logging
                // and parsing.
                final String string = response.body().string();
                int code = response.code();
                L.e(TAG, "string=" + string);
                L.e(TAG, "code=" + code);
                // Success depends only on "SUCCESS" appearing anywhere in the body. The HTTP code
                // is only logged.
                if (string.indexOf("SUCCESS") != -1) {
                    final PersonalInfo info = (new Gson()).fromJson(string, PersonalInfo.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If parsing gives null, nothing is shown and the screen stays open.
                            if (info != null) {
                                Toast.makeText(NickNameActivity.this, getResources().getString(R.string.personal_nickname_modify_success), Toast.LENGTH_SHORT).show();
                                // Subscribers get the name the server returned, not the text that
                                // was typed.
                                EventBus.getDefault().post(new ModifyNickName(info.getUser_name()));
                                AppActivityManager.getAppActivityManager().finishActivity(NickNameActivity.this);
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NickNameActivity.this, getResources().getString(R.string.personal_nickname_modify_fail), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NickNameActivity.this, getResources().getString(R.string.personal_nickname_modify_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


    }

}
