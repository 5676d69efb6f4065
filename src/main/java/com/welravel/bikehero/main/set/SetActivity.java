package com.welravel.bikehero.main.set;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.updata.UpdataBean;
import com.welravel.bikehero.main.updata.UpdataDialog;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.SpUtils;

/**
 * 设置: the daily message switch, the installed version (a tap looks for an update) and signing
 * out.
 */
public class SetActivity extends MvpActivity<SetPresenter, ISetView> implements ISetView, View.OnClickListener {
    /** switchType sent when the daily message is switched on / off. */
    private static final String SWITCH_ON = "1";
    private static final String SWITCH_OFF = "0";
    /** Last state the member chose; the profile does not carry it. */
    private static final String KEY_DAILY_SWITCH = "daily_message_switch";
    private SetPresenter presenter;
    private ImageView mHeadLeft;
    private TextView mHeadTitle;
    private CheckBox mCbDailyMessage;
    private TextView mTvVersion;
    private TextView mTvLogout;

    @Override
    protected SetPresenter CreatePresenter() {
        return presenter = new SetPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        mHeadLeft = (ImageView) findViewById(R.id.head_left);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mCbDailyMessage = (CheckBox) findViewById(R.id.cb_daily_message);
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mTvLogout = (TextView) findViewById(R.id.tv_logout);
        mHeadTitle.setText(R.string.title_set);
        mCbDailyMessage.setChecked(SpUtils.getBoolean(this, KEY_DAILY_SWITCH, true));
        mTvVersion.setText(String.format(getString(R.string.text_version), getVersionName()));
        mHeadLeft.setOnClickListener(this);
        mCbDailyMessage.setOnClickListener(this);
        mTvVersion.setOnClickListener(this);
        mTvLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.cb_daily_message:
                boolean isChecked = mCbDailyMessage.isChecked();
                SpUtils.put(this, KEY_DAILY_SWITCH, isChecked);
                presenter.setSwitch(isChecked ? SWITCH_ON : SWITCH_OFF);
                break;
            case R.id.tv_version:
                presenter.checkUpdate(getVersionName());
                break;
            case R.id.tv_logout:
                presenter.logout();
                break;
        }
    }

    /** 版本更新提示 */
    public void showUpdate(UpdataBean bean) {
        new UpdataDialog(this, bean).show();
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
