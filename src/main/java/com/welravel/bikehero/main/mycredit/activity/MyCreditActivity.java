/*
 * Shows the user's credit score screen. onResume asks the presenter for credit data, and initData
 * then fills in the score, the rank text, the coloured change count, a five-bar band indicator and
 * the list of ways to improve. initView must run after ButterKnife.bind because it records the
 * bound bars' starting heights and backgrounds. resetBars uses those records so that a repeated
 * load does not leave an earlier highlighted bar raised. Header and row clicks open the rules web
 * page or the credit history list.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.mycredit.adapter.ExplainAdapter;
import com.welravel.bikehero.main.mycredit.bean.CreditBean;
import com.welravel.bikehero.main.mycredit.presenters.MyCreditPresenter;
import com.welravel.bikehero.main.mycredit.views.IMyCreditView;
import com.welravel.bikehero.utils.SensorsUtils;

import vc.thinker.mvp.MvpFragmentActivity;

/**
 * 我的信誉
 */
public class MyCreditActivity extends MvpFragmentActivity<MyCreditPresenter, IMyCreditView> implements IMyCreditView {

  @BindView(R.id.head_left)
  ImageView mHeadLeft;
  @BindView(R.id.head_title)
  TextView mHeadTitle;
  @BindView(R.id.head_right_text)
  TextView mHeadRightText;
  @BindView(R.id.head_right)
  ImageView mHeadRight;
  @BindView(R.id.credit_count)
  TextView mCreditCount;
  @BindView(R.id.credit_histroy)
  TextView mCreditHistroy;
  @BindView(R.id.credit_percent)
  TextView mCreditPercent;
  @BindView(R.id.credit_change)
  TextView mCreditChange;
  @BindView(R.id.right_into)
  ImageView mRightInto;
  @BindView(R.id.view_one)
  View mViewOne;
  @BindView(R.id.view_two)
  View mViewTwo;
  @BindView(R.id.view_three)
  View mViewThree;
  @BindView(R.id.view_four)
  View mViewFour;
  @BindView(R.id.view_five)
  View mViewFive;
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.change_count)
  TextView mChangeCount;

  /**
   * Kept from CreatePresenter so onResume can request data directly; it is null until
   * CreatePresenter has run.
   */
  private MyCreditPresenter mCreditPresenter;
  private ExplainAdapter mAdapter;
  /**
   * The five indicator bars in band order. Index i in mBarHeights and mBarBackgrounds describes
   * mBars[i].
   */
  private View[] mBars;
  /**
   * Layout heights captured in initView before any highlight. resetBars uses them to undo the
   * 45-pixel height set by viewChange.
   */
  private int[] mBarHeights;
  /**
   * Constant states of the starting backgrounds, or null where a bar had none. They are kept as
   * ConstantState so each reset builds a fresh Drawable with newDrawable instead of sharing one
   * instance between bars.
   */
  private Drawable.ConstantState[] mBarBackgrounds;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_credit);
    // Binding must come before initView, which reads the bound fields and their layout params.
    ButterKnife.bind(this);
    initView();
    SensorsUtils.appViewScreen("我的信誉","my_credit_page");
  }

  /**
   * Fills the screen from one CreditBean. The bean and its item must be non-null, because every
   * step dereferences them. The change count is coloured by its sign: 5 shows "+5" in color_main,
   * 0 shows the no-change string in color_3a3a3a, and -3 shows "-3" in color_118BE9.
   */
  public void initData(CreditBean bean) {
    // Concatenating with an empty string makes this a CharSequence, so setText cannot treat a
    // numeric value as a string resource id.
    mCreditCount.setText(bean.getItem().getSum() + "");
    mCreditPercent.setText(getString(R.string.yicgbs) + bean.getItem().getRankExplain() + getString(R.string.yonghu));
    if (bean.getItem().getChangeIntegral() > 0) {
      mChangeCount.setTextColor(ContextCompat.getColor(this, R.color.color_main));
      // The plus sign is added by hand; negative values already carry their minus sign when turned
      // into text.
      mChangeCount.setText("+" + bean.getItem().getChangeIntegral());
    } else if (bean.getItem().getChangeIntegral() == 0) {
      mChangeCount.setTextColor(ContextCompat.getColor(this, R.color.color_3a3a3a));
      mChangeCount.setText(R.string.wubianhua);
    } else {
      mChangeCount.setTextColor(ContextCompat.getColor(this, R.color.color_118BE9));
      mChangeCount.setText(bean.getItem().getChangeIntegral() + "");
    }
    // The score sum picks which bar is raised. The item list is handed to the adapter last.
    viewChange(bean.getItem().getSum());
    mAdapter.setData(bean.getItem().getImproveCreditScore());
  }

  /**
   * Bands are (0,20], (20,60], (60,100], (100,300] and above 300, each mapped to one bar. A sum of
   * 0 or below highlights none. All bars are first restored to their initial look, then only the
   * matching bar is changed.
   */
  private void viewChange(double number) {
    resetBars();
    // A sum of 20 raises only the first bar and 20.5 raises the second, since each upper bound is
    // inclusive and each lower bound exclusive.
    if (number > 0 && number <= 20) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewOne.getLayoutParams();
      // LayoutParams height is in pixels, not dp, so the raised bar's physical size follows screen
      // density.
      params.height = 45;
      mViewOne.setLayoutParams(params);
      mViewOne.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
    } else if (number > 20 && number <= 60) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewTwo.getLayoutParams();
      params.height = 45;
      mViewTwo.setLayoutParams(params);
      mViewTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
    } else if (number > 60 && number <= 100) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewThree.getLayoutParams();
      params.height = 45;
      mViewThree.setLayoutParams(params);
      mViewThree.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
    } else if (number > 100 && number <= 300) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewFour.getLayoutParams();
      params.height = 45;
      mViewFour.setLayoutParams(params);
      mViewFour.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
    } else if (number > 300) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewFive.getLayoutParams();
      params.height = 45;
      mViewFive.setLayoutParams(params);
      mViewFive.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
    }
  }

  /**
   * Puts every bar back to the height and background recorded in initView. It needs initView to
   * have run, because the arrays are null before then.
   */
  private void resetBars() {
    for (int i = 0; i < mBars.length; i++) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBars[i].getLayoutParams();
      params.height = mBarHeights[i];
      mBars[i].setLayoutParams(params);
      // setBackgroundColor in viewChange replaced the original drawable, so it is rebuilt here. A
      // null state clears a bar that started without a background.
      mBars[i].setBackgroundDrawable(mBarBackgrounds[i] == null ? null : mBarBackgrounds[i].newDrawable(getResources()));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so coming back from the history list or the web page reloads the
    // score.
    mCreditPresenter.getCreditData();
  }

  private void initView() {
    mHeadTitle.setVisibility(View.GONE);
    mHeadRightText.setText(R.string.guizeshuoming);
    mHeadRightText.setVisibility(View.VISIBLE);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new ExplainAdapter(this);
    mRecyclerView.setAdapter(mAdapter);
    // The array order must match the band order in viewChange for resets to pair each bar with its
    // own snapshot.
    mBars = new View[]{mViewOne, mViewTwo, mViewThree, mViewFour, mViewFive};
    mBarHeights = new int[mBars.length];
    mBarBackgrounds = new Drawable.ConstantState[mBars.length];
    for (int i = 0; i < mBars.length; i++) {
      // Read before any highlight. The height may be a pixel value or a MATCH_PARENT or
      // WRAP_CONTENT constant, and resetBars restores either one unchanged.
      mBarHeights[i] = mBars[i].getLayoutParams().height;
      Drawable background = mBars[i].getBackground();
      mBarBackgrounds[i] = background == null ? null : background.getConstantState();
    }
  }

  /**
   * Loading callbacks do nothing on this screen.
   */
  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  protected MyCreditPresenter CreatePresenter() {
    // Also stored in the field so onResume can reach the presenter.
    mCreditPresenter = new MyCreditPresenter(this);
    return mCreditPresenter;
  }


  /**
   * The history text and the rl_into row both open CreditListActivity. The right header text opens
   * the rules page in a web view.
   */
  @OnClick({R.id.head_left, R.id.head_right_text, R.id.credit_histroy, R.id.rl_into})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.head_left:
        finish();
        break;
      case R.id.head_right_text:
        ActivityController.startWebView(this, getString(R.string.title_web_credit_explain), "api/guide_detail_app?id=23", true, true);
        break;
      case R.id.credit_histroy:
        startActivity(new Intent(this, CreditListActivity.class));
        break;
      case R.id.rl_into:
        startActivity(new Intent(this, CreditListActivity.class));
        break;
    }
  }
}
