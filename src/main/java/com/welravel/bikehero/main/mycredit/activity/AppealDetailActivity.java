/*
 * Shows the details of one appeal. onCreate binds the views with ButterKnife and sets up the
 * header. onStart asks the presenter for the record whose id came in the "id" extra. initData
 * fills the screen from a loaded record: it maps the status code to a label, writes labeled lines
 * with colored values, hides the reject reason when it is empty, and loads up to three images with
 * Glide. Tapping the header's right text dials the contact number from system data.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.mycredit.bean.AppealDetailBean;
import com.welravel.bikehero.main.mycredit.presenters.AppealDetailPresenter;
import com.welravel.bikehero.utils.MyUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.MvpView;
import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.utils.PhoneUtils;

public class AppealDetailActivity extends MvpActivity<AppealDetailPresenter,MvpView>
    implements View.OnClickListener {

  @BindView(R.id.head_title)
  TextView mHeadTitle;
  @BindView(R.id.head_right_text)
  TextView mHeadRightText;
  @BindView(R.id.iv_img2) ImageView mIvImg2;
  @BindView(R.id.iv_img3) ImageView mIvImg3;
  @BindView(R.id.ll_img) LinearLayout mLlImg;
  @BindView(R.id.tv_alresult) TextView mTvAlresult;
  @BindView(R.id.tv_altime) TextView mTvAltime;
  @BindView(R.id.tv_alcontent) TextView mTvAlcontent;
  @BindView(R.id.tv_alreason) TextView mTvAlreason;
  @BindView(R.id.tv_minustime) TextView mTvMinustime;
  @BindView(R.id.tv_alreject) TextView mTvAleject;
  @BindView(R.id.head_left) ImageView mHeadLeft;
  @BindView(R.id.iv_img1) ImageView mIvImg1;
  @BindView(R.id.tv_alscore) TextView mTvAlscore;

  private AppealDetailPresenter mPresenter;
  private long mId;

  @Override protected AppealDetailPresenter CreatePresenter() {
    mPresenter = new AppealDetailPresenter(this);
    return mPresenter;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_appealdetail);
    // Must come after setContentView so the @BindView fields can be found; until then they are
    // null.
    ButterKnife.bind(this);
    // Holds -1 when the extra is missing, and that value is passed unchanged to the presenter.
    mId = getIntent().getLongExtra("id", -1);
    mHeadTitle.setText(R.string.creadit_appeal_detail);
    mHeadRightText.setVisibility(View.VISIBLE);
    mHeadRightText.setText(R.string.call_servise);
    mHeadLeft.setOnClickListener(this);
    mHeadRightText.setOnClickListener(this);
  }

  @Override protected void onStart() {
    super.onStart();
    // Requesting here rather than in onCreate fetches again each time the activity becomes
    // visible.
    mPresenter.getAppealDetail(mId);
  }

  public void initData(AppealDetailBean.AppealDetailData data) {
    String status;
    // Any code other than "4" or "5", for example "3", shows the same in-progress label as "2".
    switch (data.getComplainStatus()) {
      case "2":
        status = getString(R.string.creadit_appealing);
        break;
      case "4":
        status = getString(R.string.creadit_appeal_yes);
        break;
      case "5":
        status = getString(R.string.creadit_appeal_no);
        break;
      default:
        status = getString(R.string.creadit_appealing);
        break;
    }

    // Html.fromHtml colors only the value inside the font tag; the label prefix keeps the view's
    // own text color.
    mTvAlresult.setText(
        Html.fromHtml("申诉结果：" + "<font color=\"#ff9805\">" + status + "</font>"));
    mTvAltime.setText(
        Html.fromHtml("发起时间：" + "<font color=\"#3a3a3a\">" + data.getComplainTime() + "</font>"));
    mTvAlcontent.setText(
        Html.fromHtml("申诉内容：" + "<font color=\"#3a3a3a\">" + data.getIntegralName() + "</font>"));
    // The score string is parsed with Double.valueOf before it is formatted, so a non-numeric
    // score throws NumberFormatException.
    mTvAlscore.setText(getString(R.string.score_formart,
        ObjectUtils.toText(Double.valueOf(data.getIntefralScore()))));
    mTvMinustime.setText(data.getDeductTime());
    mTvAlreason.setText(data.getComplainContent());
    // The reject line is hidden when the reason is null or empty, and shown with the reason
    // otherwise.
    if (TextUtils.isEmpty(data.getRejectReason())) {
      mTvAleject.setVisibility(View.GONE);
    } else {
      mTvAleject.setVisibility(View.VISIBLE);
      mTvAleject.setText(
          Html.fromHtml("驳回原因：" + "<font color=\"#3a3a3a\">"+ data.getRejectReason()+"</font>"));
    }
    // The whole image row depends on the first URL. If imgurl1 is empty the row is hidden, even
    // when imgurl2 or imgurl3 are set, and those images are still loaded into the hidden views.
    if (!TextUtils.isEmpty(data.getImgurl1())) {
      mLlImg.setVisibility(View.VISIBLE);
      Glide.with(this)
          .load(data.getImgurl1())
          .into(mIvImg1);
    } else {
      mLlImg.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(data.getImgurl2())) {
      Glide.with(this)
          .load(data.getImgurl2())
          .into(mIvImg2);
    }
    if (!TextUtils.isEmpty(data.getImgurl3())) {
      Glide.with(this)
          .load(data.getImgurl3())
          .into(mIvImg3);
    }
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.head_left:
        finish();
        break;
      case R.id.head_right_text:
        SystemParamsBean systemData = MyUtils.getSystemData();
        // Falls back to an empty number when no system data exists, and PhoneUtils is called
        // either way.
        String mMobile = "";
        if (systemData != null) {
          mMobile = systemData.getContactMobile();
        }
        PhoneUtils.callPhone(this, mMobile);
        break;
      default:
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
