/*
 * Binds TimeoutPullMoneyActivity's views and routes clicks on the header arrow, phone text, ad
 * image and pay button to onViewClick. Those four views are also kept in fields here so that
 * unbind can remove their listeners, while the other texts are only looked up. Each listener is a
 * ButterKnife DebouncingOnClickListener, which drops a click that follows another too closely.
 */
package com.welravel.bikehero.main.autopayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TimeoutPullMoneyActivity_ViewBinding implements Unbinder {
  private TimeoutPullMoneyActivity target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  private View headLeftView;

  private View tv400View;

  private View ivAdView;

  private View rlPaymentBtnView;

  @UiThread
  public TimeoutPullMoneyActivity_ViewBinding(TimeoutPullMoneyActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeoutPullMoneyActivity_ViewBinding(final TimeoutPullMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClick'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    headLeftView = view;
    // Clicks go to onViewClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvTimeoutTip = Utils.findRequiredViewAsType(source, R.id.tv_timeout_tip, "field 'mTvTimeoutTip'", TextView.class);
    target.mTvTimeoutMoney = Utils.findRequiredViewAsType(source, R.id.tv_timeout_money, "field 'mTvTimeoutMoney'", TextView.class);
    target.mTvTimeoutBranch = Utils.findRequiredViewAsType(source, R.id.tv_timeout_branch, "field 'mTvTimeoutBranch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_400, "field 'mTv400' and method 'onViewClick'");
    target.mTv400 = Utils.castView(view, R.id.tv_400, "field 'mTv400'", TextView.class);
    tv400View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onViewClick'");
    target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_btn, "field 'mRlPaymentBtn' and method 'onViewClick'");
    target.mRlPaymentBtn = Utils.castView(view, R.id.rl_payment_btn, "field 'mRlPaymentBtn'", RelativeLayout.class);
    rlPaymentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeoutPullMoneyActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mTvTimeoutTip = null;
    target.mTvTimeoutMoney = null;
    target.mTvTimeoutBranch = null;
    target.mTv400 = null;
    target.mIvAd = null;
    target.mRlPaymentBtn = null;

    // Listeners are removed so that the views stop calling back into the released activity.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    tv400View.setOnClickListener(null);
    tv400View = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    rlPaymentBtnView.setOnClickListener(null);
    rlPaymentBtnView = null;
  }
}
