/*
 * Sign-in screen that checks the typed phone number and SMS code, then hands the work to
 * BindPhonePresenter. The presenter calls back setGetCodeEnable and toCountDown around the code
 * request, and loginSuccess once the profile is saved. The presenter field is the same object the
 * base class gets from CreatePresenter, so both refer to one instance. A CountDownHandler, created
 * only after a code has been sent, drives the resend label and is stopped in onDestroy.
 */
package com.welravel.bikehero.main.bindphone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.utils.MyUtils;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.MvpView;
import vc.thinker.mvp.AppManager;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;
import vc.thinker.tools.b.CountDownHandler;
import vc.thinker.tools.b.AppUtils;

/**
 * 登录 (绑定手机): phone number and SMS code. A signed-in member goes to a fresh map home; the
 * screens below this one are closed.
 */
public class BindPhoneActivity extends MvpActivity<BindPhonePresenter, MvpView> implements View.OnClickListener {
    private BindPhonePresenter presenter;
    private ImageView mHeadLeft;
    private TextView mHeadTitle;
    private EditText mEtPhone;
    private EditText mEtCode;
    private TextView mTvGetCode;
    private TextView mTvLogin;
    private CountDownHandler mMyHandler;

    @Override
    protected BindPhonePresenter CreatePresenter() {
        // Assigns the field and returns it in one step, so the field is set as soon as the base
        // class creates the presenter.
        return presenter = new BindPhonePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        mHeadLeft = (ImageView) findViewById(R.id.head_left);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtCode = (EditText) findViewById(R.id.et_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mTvLogin = (TextView) findViewById(R.id.tv_login);
        mHeadTitle.setText(R.string.title_bind_phone);
        // The last number signed in with is offered again.
        mEtPhone.setText(SpUtils.get(this, "BING_PHONE_NUMBER"));
        mHeadLeft.setOnClickListener(this);
        mTvGetCode.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Read and trimmed once for both buttons, so spaces around the number do not fail the
        // isMobile check.
        String phone = mEtPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.tv_get_code:
                // An invalid number never reaches the presenter, so no request is made and the
                // button stays enabled.
                if (!AppUtils.isMobile(phone)) {
                    ToastUtils.show(this, getString(R.string.toast_phone_wrong));
                    return;
                }
                presenter.getAuthCode(phone);
                break;
            case R.id.tv_login:
                String code = mEtCode.getText().toString().trim();
                if (!AppUtils.isMobile(phone)) {
                    ToastUtils.show(this, getString(R.string.toast_phone_wrong));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(this, getString(R.string.toast_please_edit_code));
                    return;
                }
                // The keyboard is closed only once both checks pass.
                MyUtils.hideSoftKeyboard(this);
                presenter.login(phone, code);
                break;
        }
    }

    public void setGetCodeEnable(boolean enable) {
        mTvGetCode.setEnabled(enable);
    }

    /**
     * 开始60秒倒计时: the code button stays off until it ends.
     */
    public void toCountDown() {
        mTvGetCode.setEnabled(false);
        mMyHandler = new CountDownHandler(60);
        mMyHandler.setListener(new CountDownHandler.OnCountListener() {
            @Override
            public void currentCount(String sec) {
                mTvGetCode.setText(String.format(getString(R.string.bind_resend), sec));
                // The next tick is queued before the check for "0", so on the last tick
                // removeMessages cancels that just-queued message and the count stops.
                mMyHandler.sendEmptyMessageDelayed(2, 1000);
                if ("0".contentEquals(sec)) {
                    mMyHandler.removeMessages(2);
                    // After a successful send, this is the only place the button is enabled again.
                    mTvGetCode.setEnabled(true);
                    mTvGetCode.setText(R.string.bind_get_auth);
                }
            }
        });
        // The first tick runs at once; each later one comes from the delayed message above.
        mMyHandler.sendEmptyMessage(2);
    }

    /**
     * 登录成功: the token and the number are stored; the map home starts afresh.
     */
    public void loginSuccess() {
        // The home screen is started before the stack is cleared and this screen is finished.
        ActivityController.startMain(this);
        AppManager.finishAllActivity();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent, since only toCountDown creates the handler; removing
        // message 2 stops ticks that would touch views after the screen is gone.
        if (mMyHandler != null) {
            mMyHandler.removeMessages(2);
        }
        super.onDestroy();
    }
}
