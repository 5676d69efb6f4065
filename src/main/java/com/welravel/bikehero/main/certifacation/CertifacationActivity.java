/*
 * Identity-entry screen: the user types a name and ID number, the input is checked locally, and
 * the presenter is asked to verify it. On creation it logs a page view and asks the presenter for
 * skip settings, which initSkipData uses to show or hide the skip link and to set the day count
 * shown in the skip dialog. showCertifitionDialog offers two ways on: log out and go to phone
 * binding, or open the photo-upload screen with the entered name and number. Both the back key and
 * the header back button lead to the main screen.
 */
package com.welravel.bikehero.main.certifacation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bindphone.BindPhoneActivity;
import com.welravel.bikehero.main.certifacation.bean.SkipIdentBean;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.utils.CertifitionDialog;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ToastUtils;
import vc.thinker.tools.b.AppUtils;

public class CertifacationActivity extends MvpActivity<CertifacationPresenter, ICertifacationView> implements ICertifacationView {
    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.head_title)
    TextView mHeadTitle;
    @BindView(R.id.text_id)
    TextView mTextId;
    @BindView(R.id.name_id)
    EditText mNameId;
    @BindView(R.id.name_delete)
    ImageView mNameDelete;
    @BindView(R.id.ID_number)
    EditText mIDNumber;
    @BindView(R.id.number_delete)
    ImageView mNumberDelete;
    @BindView(R.id.certifition_button)
    TextView mCertifitionButton;
    @BindView(R.id.tv_skipident)
    TextView mTvSkipident;
    /**
     * Trimmed values from the last submit; the find-back option forwards them, so they are only
     * filled once a submit has run.
     */
    private String mName;
    private String mIdNumber;
    private CertifacationPresenter presenter;
    /**
     * Created on the first call only; later calls reuse it with the message it was first built
     * with.
     */
    private CertifitionDialog mCertifitionDialog;
    /**
     * Set by initSkipData and passed to the skip dialog; it stays 0 until skip info has arrived.
     */
    private int days;

    @Override
    protected CertifacationPresenter CreatePresenter() {

        return presenter = new CertifacationPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certifacation);
        ButterKnife.bind(this);
        initView();
        //完善身份页面浏览
        final String pageName = "完善身份";
        final String pageFlagNum = "complete_identity_page";
        SensorsUtils.appViewScreen(pageName, pageFlagNum);

        // Requested after binding so initSkipData can update the skip link once the reply comes
        // in.
        presenter.getSkipInfo();
    }

    private void initView() {
        mHeadTitle.setVisibility(View.GONE);

    }


    @Override
    public void onBackPressed() {
        // super finishes the activity, and the main screen is still started afterwards.
        super.onBackPressed();
        ActivityController.startMain(this);
        finish();

    }

    @OnClick({R.id.head_left, R.id.name_delete, R.id.number_delete, R.id.certifition_button
    ,R.id.tv_skipident})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                ActivityController.startMain(this);
                finish();
                break;
            case R.id.name_delete:
                mNameId.setText(null);
                break;
            case R.id.number_delete:
                mIDNumber.setText(null);
                break;
            case R.id.certifition_button:
                mName = mNameId.getText().toString().trim();
                mIdNumber = mIDNumber.getText().toString().trim();
                // Only a lowercase x is changed, e.g. "12345x" becomes "12345X", before the format
                // check.
                if (mIdNumber.contains("x")){
                    mIdNumber = mIdNumber.replace("x","X");
                }
                //第一级判断：名字为空
                if (TextUtils.isEmpty(mName)) {
                    ToastUtils.show(this, getString(R.string.toast_please_edit_name));
                    return;
                }
                //第二级判断：身份证号为空
                if (TextUtils.isEmpty(mIdNumber)) {
                    ToastUtils.show(this, getString(R.string.toast_please_edit_idcard));
                    return;
                }
                //第三级判断：身份证号不正确
                if (!AppUtils.isIdCard(mIdNumber)) {
                    ToastUtils.show(this, getString(R.string.toast_please_edit_idcard_right));
                    return;
                }
                // Always true here, because an empty name already returned above.
                if (!(TextUtils.isEmpty(mName))) {
                    // Length above 1 and below 13 allows 2 to 12 characters; a one-character name,
                    // or one failing isChineseName, gets the failure toast and no request.
                    if (mName.length() > 1 && mName.length() < 13 && AppUtils.isChineseName(mName)) {
                        //长度限制:至少2个字符、最多12个字符
                        SensorsUtils.buttonClick("72","name_tijiao");
                        presenter.identifityIDCard(mName, mIdNumber, mCertifitionButton);
                        // The button is made unclickable once the request is sent; it is also
                        // handed to the presenter with the request.
                        mCertifitionButton.setClickable(false);
                    } else {
                        ToastUtils.show(this,getString(R.string.toast_name_edit_fail));

                    }
                }
                break;
            case R.id.tv_skipident:
                //跳过认证
                SensorsUtils.buttonClick("150","name_tiaoguo");
                showSkipDialog();
                break;
        }
    }

    //显示跳过认证弹窗
    private void showSkipDialog() {
        // The dialog shows the free-day count last set by initSkipData.
        final SkipIdentDialog identDialog = new SkipIdentDialog(this,days);
        identDialog.show();
        identDialog.getIkonwView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MemberItemBean personData = MyUtils.getPersonData();
                // Without stored person data nothing is saved and the dialog stays open.
                if (personData!=null){
                    String mobile = personData.getMobile();
                    presenter.saveSkipInfo(mobile);
                    identDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }


    //显示认证提示弹框
    public void showCertifitionDialog(String msg) {
        if (mCertifitionDialog==null) {
            mCertifitionDialog = new CertifitionDialog(CertifacationActivity.this,msg);
        }
        mCertifitionDialog.show();
        // The dialog cannot be dismissed by back or outside taps, so one of its two options must
        // be chosen; listeners are attached again on every show.
        mCertifitionDialog.setCancelable(false);
        LinearLayout mContinueUse = mCertifitionDialog.getContinueUse();
        LinearLayout mFindback = mCertifitionDialog.getFindback();
        mContinueUse.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsUtils.buttonClick("70","name_old");
                mCertifitionDialog.dismiss();
                // The current login is cleared before phone binding opens, and this screen is
                // closed.
                MyUtils.unlogin(CertifacationActivity.this);
                Intent intent = new Intent(CertifacationActivity.this, BindPhoneActivity.class);
                startActivity(intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        mFindback.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mCertifitionDialog.dismiss();
                SensorsUtils.buttonClick("71","name_zhaohui");
                // The photo-upload screen reads these two extras; this screen stays in the back
                // stack.
                Intent intent = new Intent(CertifacationActivity.this,AbNormalCFTActivity.class);
                intent.putExtra("name",mName);
                intent.putExtra("idnumber",mIdNumber);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    public void initSkipData(SkipIdentBean.SkipIdentData data) {
        // INVISIBLE rather than GONE keeps the link's space in the layout when it is hidden.
        mTvSkipident.setVisibility(data.isShow()?View.VISIBLE:View.INVISIBLE);
        days = data.getFreeAuthDays();
    }
}
