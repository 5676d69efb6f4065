/*
 * Lets the user enter a new phone number and a four-digit code, request the code by SMS or voice,
 * and submit the change through ReplacePhoneingPresenter. toCountDown, isGetAuthSuccess and
 * isReplaceSucess show the results. downCount works as the resend lock: -1 means idle, and any
 * other value means a countdown is running. Each tick saves the remaining seconds, and onDestroy
 * saves the leave time, so a reopened screen resumes the countdown minus the time spent away.
 */
package com.welravel.bikehero.main.repalcephone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.CountDownHandler;
import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;
import vc.thinker.tools.b.AppUtils;

/**
 * 验证码
 */
public class ReplacePhoneingActivity extends MvpActivity<ReplacePhoneingPresenter, IReplacePhoneingView> {

    /**
     * Kept from CreatePresenter so the click handlers can call it directly.
     */
    private ReplacePhoneingPresenter mPresenter;
    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.head_title)
    TextView mHeadTitle;
    @BindView(R.id.head_right)
    ImageView mHeadRight;
    @BindView(R.id.replacenum)
    EditText mReplacenum;
    @BindView(R.id.authnum)
    EditText mAuthnum;
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(R.id.ll_voiceauth)
    LinearLayout mVoice;
    @BindView(R.id.tv_authdes)
    TextView mTvAuthdes;
    @BindView(R.id.tv_get_authnum)
    TextView mTvGetAuthnum;
    @BindView(R.id.tv_phonedes)
    TextView mTvPhonedes;
    @BindView(R.id.tv_authnum1)
    TextView mTvAuthnum1;
    @BindView(R.id.tv_authnum2)
    TextView mTvAuthnum2;
    @BindView(R.id.tv_authnum3)
    TextView mTvAuthnum3;
    @BindView(R.id.tv_authnum4)
    TextView mTvAuthnum4;
    private CountDownHandler mMyHandler;
    /**
     * -1 when idle; otherwise it holds the value the current countdown started from, because the
     * ticks do not lower it.
     */
    private long downCount = -1;

    @Override
    protected ReplacePhoneingPresenter CreatePresenter() {
        mPresenter = new ReplacePhoneingPresenter(this);
        return mPresenter;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacephoneing);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mHeadTitle.setVisibility(View.GONE);
        mHeadRight.setVisibility(View.GONE);
        // Both values are in seconds: the last second written by a tick, and the time of the last
        // onDestroy.
        String countdownTime = SpUtils.get(this, "replace_countdown_time");
        long start = SpUtils.getLong(this, "replace_finish_time");
        long end = System.currentTimeMillis() / 1000;
        if (!TextUtils.isEmpty(countdownTime)) {
            // Example: 40 seconds remain when the screen closes at 1000. Reopening at 1015 gives
            // 25, and the countdown resumes. Reopening at 1050 gives -10, which is stored, so
            // later opens also see the countdown as expired.
            downCount = Long.parseLong(countdownTime) - (end - start);
            if (downCount > 0) {
                countDown();
            } else {
                SpUtils.put(this, "replace_countdown_time", downCount + "");
                // Back to idle, so a valid number can enable the code button again.
                downCount = -1;
            }
        }
        addChangeListener();
    }

    private void addChangeListener() {
        mReplacenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //判断11位数字  号码正确且没有倒计时时，可点击获取验证码
                if (charSequence.length() == 11) {
                    // An 11-character entry that fails isMobile disables the button and shows the
                    // red invalid-number hint.
                    boolean isPhoneNum = AppUtils.isMobile(charSequence.toString());
                    if (!isPhoneNum) {
                        mTvGetAuthnum.setEnabled(false);
                        mTvPhonedes.setText(R.string.bind_toast2);
                        mTvPhonedes.setTextColor(getResources().getColor(R.color.color_e80d0d));
                        mTvPhonedes.setVisibility(View.VISIBLE);
                    } else {
                        // A valid number enables the button only when no countdown is running;
                        // when a countdown ends, its last tick re-enables the button itself.
                        if (downCount < 0) {
                            mTvGetAuthnum.setEnabled(true);
                        }
                    }
                } else if (charSequence.length() == 10) {
                    // Removing the 11th character disables the button and hides the hint. Other
                    // lengths change nothing here.
                    mTvGetAuthnum.setEnabled(false);
                    mTvPhonedes.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAuthnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each of the four boxes mirrors one digit. Each length also clears the box after
                // its last digit, so deleting a character empties its box. Example: going from
                // "1234" to "123" sets box three to 3, clears box four and disables confirm.
                if (charSequence.length() == 0) {
                    mTvAuthnum1.setText("");
                } else if (charSequence.length() == 1) {
                    mTvAuthnum1.setText(charSequence);
                    mTvAuthnum2.setText("");
                } else if (charSequence.length() == 2) {
                    mTvAuthnum2.setText(ObjectUtils.toText(Character.valueOf(charSequence.charAt(1))));
                    mTvAuthnum3.setText("");
                } else if (charSequence.length() == 3) {
                    mTvAuthnum3.setText(ObjectUtils.toText(Character.valueOf(charSequence.charAt(2))));
                    mTvAuthnum4.setText("");
                    // Confirm is enabled only at exactly four digits. Dropping back to three
                    // disables it and hides the last result text.
                    mConfirm.setEnabled(false);
                    mTvAuthdes.setVisibility(View.INVISIBLE);
                } else if (charSequence.length() == 4) {
                    mTvAuthnum4.setText(ObjectUtils.toText(Character.valueOf(charSequence.charAt(3))));
                    mConfirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.head_left, R.id.tv_get_authnum, R.id.ll_voiceauth, R.id.confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                ReplacePhoneingActivity.this.finish();
                break;
            case R.id.tv_get_authnum:
                //获取验证码

                String trim = mReplacenum.getText().toString();
                // Sent without checking again; the button is only ever enabled while the input has
                // 11 characters.
                mPresenter.getAuthNum(trim);

                break;
            case R.id.ll_voiceauth:
                //点击语音验证判断手机号是否正确
                String phoneNum = mReplacenum.getText().toString();
                boolean phoneNum1 = AppUtils.isMobile(phoneNum);
                if (!phoneNum1) {
                    mTvPhonedes.setText(R.string.bind_toast2);
                    mTvPhonedes.setTextColor(getResources().getColor(R.color.color_e80d0d));
                    mTvPhonedes.setVisibility(View.VISIBLE);
                } else {
                    // Voice codes are refused with a toast while a countdown runs, using the same
                    // lock that keeps the SMS button disabled.
                    if (downCount >= 0) {
                        ToastUtils.show(this, getString(R.string.toast_32));
                    } else {
                        //调用语音验证
                        mPresenter.getVoiceAuthAsReplace(phoneNum);
                    }
                }
                break;
            case R.id.confirm:
                String replacePhoneNum = mReplacenum.getText().toString();
                String authNum = mAuthnum.getText().toString();
                mPresenter.replacePhone(replacePhoneNum, authNum);
                break;
        }
    }

    public void countDown() {
        // The button stays disabled for the whole countdown, and only the "0" tick enables it
        // again.
        mTvGetAuthnum.setEnabled(false);
        mMyHandler = new CountDownHandler(downCount);
        mMyHandler.setListener(new CountDownHandler.OnCountListener() {
            @Override
            public void currentCount(String sec) {
                // Each tick saves the shown second so a reopened screen can resume from it, then
                // queues the next tick one second later.
                SpUtils.put(ReplacePhoneingActivity.this, "replace_countdown_time", sec);
                mTvGetAuthnum.setText(String.format(getString(R.string.bind_resend), sec));
                mMyHandler.sendEmptyMessageDelayed(2, 1000);
                // On "0", the tick just queued is removed, which ends the chain. The button comes
                // back only if 11 characters are still entered, and from then on the voice-code
                // option is shown.
                if ("0".contentEquals(sec)) {
                    mMyHandler.removeMessages(2);
                    if (mReplacenum.getText().toString().length() == 11) {
                        mTvGetAuthnum.setEnabled(true);
                    }
                    mVoice.setVisibility(View.VISIBLE);
                    mTvGetAuthnum.setText(R.string.bind_get_auth);
                    downCount = -1;
                }
            }
        });
        mMyHandler.sendEmptyMessage(2);
    }

    /**
     * 开始60秒倒计时
     */
    public void toCountDown() {
        // A new countdown always starts at 60 seconds, replacing any resumed value.
        downCount = 60;
        countDown();
    }

    /**
     * 显示是否可用文案
     */
    public void isGetAuthSuccess(boolean istrue, String showMsg) {
        // On success a fixed text replaces showMsg; otherwise showMsg is shown in the same colour
        // as the invalid-number hint.
        mTvPhonedes.setVisibility(View.VISIBLE);
        if (istrue) {
            mTvPhonedes.setText(R.string.phone_canuse);
            mTvPhonedes.setTextColor(getResources().getColor(R.color.color_ff9805));
        } else {
            mTvPhonedes.setText(showMsg);
            mTvPhonedes.setTextColor(getResources().getColor(R.color.color_e80d0d));
        }
    }


    /**
     * 显示更换手机号结果文案
     */
    public void isReplaceSucess(String showMsg) {
        // Stays visible until the code field drops back to three digits.
        mTvAuthdes.setVisibility(View.VISIBLE);
        mTvAuthdes.setText(showMsg);
    }

    @Override
    protected void onDestroy() {
        // Written on every destroy, even when no countdown is running; initView uses it only when
        // a countdown time is stored.
        SpUtils.put(this, "replace_finish_time", System.currentTimeMillis() / 1000);
        if (mMyHandler != null) {
            mMyHandler.removeMessages(2);
        }
        super.onDestroy();
    }

}
