/*
 * Lets the member edit the nickname. onCreate fills the edit box from the intent. The save tap
 * trims the text and hands it to the presenter. setSuccessDo, the success step, reads the box
 * again rather than receiving the name, so the text must not change between the save tap and that
 * call.
 */
package com.welravel.bikehero.main.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.utils.MyUtils;

import vc.thinker.mvp.MvpActivity;

/**
 * 修改昵称: receives the current nickname as extra "NICKNAME"; once the server has taken the new
 * one it is cached in the profile and returned to the caller under the same key.
 */
public class FixUserNameActivity extends MvpActivity<FixUserNamePresenter, IPersonalView> implements IPersonalView, View.OnClickListener {
    private FixUserNamePresenter presenter;
    private ImageView mHeadLeft;
    private TextView mHeadTitle;
    private EditText mEtNickname;
    private TextView mTvSave;

    @Override
    protected FixUserNamePresenter CreatePresenter() {
        // Keeps a typed reference for the save tap, and the base class receives the same instance.
        return presenter = new FixUserNamePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_user_name);
        mHeadLeft = (ImageView) findViewById(R.id.head_left);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mEtNickname = (EditText) findViewById(R.id.et_nickname);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mHeadTitle.setText(R.string.title_fix_nickname);
        // A missing extra gives null, which a TextView shows as empty text.
        mEtNickname.setText(getIntent().getStringExtra("NICKNAME"));
        mHeadLeft.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.tv_save:
                MyUtils.hideSoftKeyboard(this);
                // The trimmed text is sent as it is; an empty name is not checked here, so any
                // rule about it belongs to the presenter or the server.
                presenter.upNicName(mEtNickname.getText().toString().trim());
                break;
        }
    }

    /**
     * 昵称修改成功
     */
    public void setSuccessDo() {
        // Trimmed the same way as in onClick, so the cache and the result match what was sent as
        // long as the box is unchanged.
        String nickName = mEtNickname.getText().toString().trim();
        MemberItemBean personData = MyUtils.getPersonData();
        // With no cached profile, nothing is saved locally and only the caller learns the new
        // name.
        if (personData != null) {
            personData.setNickname(nickName);
            MyUtils.savaPesonData(personData);
        }
        Intent intent = new Intent();
        intent.putExtra("NICKNAME", nickName);
        // setResult has to come before finish so the result is delivered when the screen closes.
        setResult(RESULT_OK, intent);
        finish();
    }
}
