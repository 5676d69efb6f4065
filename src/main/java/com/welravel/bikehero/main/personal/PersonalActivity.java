/*
 * Shows the member's avatar, nickname, masked phone number and identity status, and sends taps to
 * the screens that change them. onCreate binds the views with ButterKnife, wires the click
 * listeners, then fills the views from the member data returned by MyUtils.getPersonData. Results
 * from the avatar picker, the nickname editor and the certification screen come back through
 * onActivityResult, which updates personData and the views. A new avatar is also decoded to a
 * Bitmap and handed to PersonalPresenter for upload. The back arrow and the back key both finish
 * with RESULT_OK.
 */
package com.welravel.bikehero.main.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.car.qijia.thinker.photo.view.ImageSelectorActivity;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.certifacation.CertifacationActivity;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.main.repalcephone.ReplacePhoneActivity;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.LogUtils;
import vc.thinker.tools.b.StringUtils;

public class PersonalActivity extends MvpActivity<PersonalPresenter,IPersonalView> implements View.OnClickListener,IPersonalView {

    @BindView(R.id.head_left)
    ImageView headLeft;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_right_text)
    TextView headRightText;
    @BindView(R.id.head_right)
    ImageView headRight;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.layout_nickname)
    LinearLayout layoutNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;

    @BindView(R.id.tv_message_score)
    TextView tvMessageScore;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.iv_replace)
    ImageView ivReplace;
    @BindView(R.id.tv_my_message)
    TextView tvMyMessage;
    @BindView(R.id.layout_my_message)
    LinearLayout layoutMyMessage;


    /**
     * Member record that the screen reads and edits. It is never null after initData, because an
     * empty MemberItemBean replaces a missing one. Result handlers write into it, so a later
     * nickname tap sends the updated name.
     */
    private MemberItemBean personData;
    /**
     * Request codes matched in onActivityResult. The avatar result is matched there by the literal
     * 66 instead.
     */
    private final int CODE_NIKENAME = 103;
    private final int CODE_MY_MESSAGE = 104;


    private PersonalPresenter presenter;

    /**
     * The presenter is also kept in a field so that onActivityResult can call upIcon on it.
     */
    @Override
    protected PersonalPresenter CreatePresenter() {
        presenter = new PersonalPresenter(this);
        return presenter;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding must happen after setContentView and before initView and initData, which use the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        // Records a page-view analytics event for this screen.
        SensorsUtils.appViewScreen("\u4e2a\u4eba\u4fe1\u606f","self_info_page");
    }

    private void initView(){
        headTitle.setVisibility(View.GONE);
        headLeft.setOnClickListener(this);
        layoutHead.setOnClickListener(this);
        layoutNickname.setOnClickListener(this);
        layoutMyMessage.setOnClickListener(this);
        layoutPhone.setOnClickListener(this);
    }

    private void initData(){
        personData = MyUtils.getPersonData();
        if (null==personData){
            personData = new MemberItemBean();
        }
        // The avatar is loaded only when a path exists, so the layout's own image stays otherwise.
        // The placeholder shows while Glide loads.
        if (!TextUtils.isEmpty(personData.getHeadImgPath())){
            Glide.with(this).load(personData.getHeadImgPath()).placeholder(R.drawable.portrait).into(ivHead);
        }
        if (!TextUtils.isEmpty(personData.getNickname())) {
            tvNickname.setText(StringUtils.valueOf(personData.getNickname()));
        }
        // Characters 3 to 6 are replaced by the mask string. For example, 12345678901 becomes 123
        // followed by the mask and 8901. StringBuilder.replace clamps the end index to the length,
        // but it throws if the number has fewer than 3 characters.
        if (null != personData.getMobile()) {
            StringBuilder stringBuilder = new StringBuilder(StringUtils.valueOf(personData.getMobile()));
            tvPhone.setText(stringBuilder.replace(3,7,getString(R.string.text_sign_hide_phone)));
        }
        tvMessageScore.setVisibility(View.INVISIBLE);
        // The phone row is clickable, and its replace icon shown, only when the record allows a
        // mobile change.
        if (personData.isUpdateMobile() ) {
            ivReplace.setVisibility(View.VISIBLE);
            layoutPhone.setEnabled(true);

        }else{
            ivReplace.setVisibility(View.GONE);
            layoutPhone.setEnabled(false);
        }
        // isSkipCertify wins over isCertify. A skipped member gets an enabled row and the
        // not-verified text even when certified. Only a certified member who was not skipped gets
        // a disabled row with no arrow.
        if (personData.isSkipCertify()) {
            layoutMyMessage.setEnabled(true);
            ivRightArrow.setVisibility(View.VISIBLE);
            tvMyMessage.setText(R.string.ident_no);
        }else{
            if(personData.isCertify()){
                layoutMyMessage.setEnabled(false);
                ivRightArrow.setVisibility(View.GONE);
                tvMyMessage.setText(R.string.idented);
            }else{
                layoutMyMessage.setEnabled(true);
                ivRightArrow.setVisibility(View.VISIBLE);
                tvMyMessage.setText(R.string.ident_no);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each branch except the back arrow sends its own button-click analytics event before
        // navigating.
        switch (view.getId()) {
            case R.id.head_left:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout_head://更改头像
                SensorsUtils.buttonClick("23","update_profile");
                ImageSelectorActivity.start(this, 1, 2, true, true, true);
                break;
            case R.id.layout_nickname://更改昵称
                SensorsUtils.buttonClick("24","nickname");
                Intent inNikeName = new Intent(this, FixUserNameActivity.class);
                // The current nickname goes out under the NICKNAME key, and onActivityResult reads
                // the new one back under the same key.
                inNikeName.putExtra("NICKNAME", personData.getNickname());
                startActivityForResult(inNikeName, CODE_NIKENAME);
                break;
            case R.id.layout_phone://手机号码
                SensorsUtils.buttonClick("25","phonenumber");
                Intent rePhone = new Intent(this, ReplacePhoneActivity.class);
                rePhone.putExtra("phonenumber",StringUtils.valueOf(personData.getMobile()));
                startActivity(rePhone);
                break;
            case R.id.layout_my_message://我的实名身份
                SensorsUtils.buttonClick("26","self_info_complete_identity");
                Intent cert = new Intent(this, CertifacationActivity.class);
                startActivityForResult(cert, CODE_MY_MESSAGE);
                break;
        }
        // Runs after the switch, so every click is tracked, including the back arrow.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择头像
        if (resultCode == RESULT_OK && requestCode == 66) {
            // The picker returns file paths under outputList, and only the first one is used.
            ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
            if (outputList.size() > 0) {
                LogUtils.log("images=" + outputList.get(0));
                personData.setHeadImgPath(outputList.get(0));
                // Glide shows the chosen file at once, before the upload finishes.
                Glide.with(this).load(personData.getHeadImgPath()).into(ivHead);
                // decodeFile returns null for an unreadable file, and upIcon then shows a failure
                // toast instead of uploading.
                Bitmap bm = BitmapFactory.decodeFile(personData.getHeadImgPath());
                presenter.upIcon(bm);
            }
        }
        //修改昵称
        if (resultCode == RESULT_OK && requestCode == CODE_NIKENAME) {
            // A missing result Intent leaves the nickname unchanged.
            if (null != data) {
                String nikeName = data.getStringExtra("NICKNAME");
                personData.setNickname(nikeName);
                tvNickname.setText(StringUtils.valueOf(nikeName));
            }
        }
        //实名认证
        if (resultCode == RESULT_OK && requestCode == CODE_MY_MESSAGE) {
            // Only the text changes. The row stays enabled and the arrow visible until initData
            // runs again.
            personData.setAuthStates(true);
            tvMyMessage.setText(getString(R.string.text_complated));
            tvMessageScore.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back arrow. The activity finishes with RESULT_OK instead of the default
        // cancelled result, and super.onBackPressed is not called.
        setResult(RESULT_OK);
        finish();
    }
}
