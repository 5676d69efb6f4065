/*
 * Binds AutoPaymentActivity's @BindView fields to views in its layout and clears them again. Each
 * lookup goes through ButterKnife's Utils, which fails when a required id is missing or has the
 * wrong type, so the layout and these ids must stay in step. No click listeners are set here; the
 * activity registers its own in init. unbind drops the target, so a second call throws.
 */
package com.welravel.bikehero.main.autopayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class AutoPaymentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private AutoPaymentActivity target;

  @UiThread
  public AutoPaymentActivity_ViewBinding(AutoPaymentActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoPaymentActivity_ViewBinding(AutoPaymentActivity target, View source) {
    this.target = target;

    target.headLeft = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'headLeft'", ImageView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.headRightText = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'headRightText'", TextView.class);
    target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'headRight'", ImageView.class);
    target.tvPaymentSum = Utils.findRequiredViewAsType(source, R.id.tv_payment_sum, "field 'tvPaymentSum'", TextView.class);
    target.tvPaymentBtn = Utils.findRequiredViewAsType(source, R.id.tv_payment_btn, "field 'tvPaymentBtn'", RelativeLayout.class);
    target.tvDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_discounts, "field 'tvDiscounts'", TextView.class);
    target.tvStrokeMoney = Utils.findRequiredViewAsType(source, R.id.tv_stroke_money, "field 'tvStrokeMoney'", TextView.class);
    target.tvStrokeTime = Utils.findRequiredViewAsType(source, R.id.tv_stroke_time, "field 'tvStrokeTime'", TextView.class);
    target.tvRewards = Utils.findRequiredViewAsType(source, R.id.tv_rewards, "field 'tvRewards'", TextView.class);
    target.layoutRewardsRiding = Utils.findRequiredViewAsType(source, R.id.layout_rewards_riding, "field 'layoutRewardsRiding'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.mTopbarId = Utils.findRequiredViewAsType(source, R.id.topbar_id, "field 'mTopbarId'", RelativeLayout.class);
    target.mToplayoutId = Utils.findRequiredViewAsType(source, R.id.toplayout_id, "field 'mToplayoutId'", LinearLayout.class);
    target.mPunishMoney = Utils.findRequiredViewAsType(source, R.id.punishMoney, "field 'mPunishMoney'", TextView.class);
    // The only view bound without a type cast, matching its declared View type.
    target.mAutojianbian = Utils.findRequiredView(source, R.id.autojianbian, "field 'mAutojianbian'");
    target.mPunishLayout = Utils.findRequiredViewAsType(source, R.id.punishLayout, "field 'mPunishLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoPaymentActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so that the activity no longer holds the views.
    target.headLeft = null;
    target.headTitle = null;
    target.headRightText = null;
    target.headRight = null;
    target.tvPaymentSum = null;
    target.tvPaymentBtn = null;
    target.tvDiscounts = null;
    target.tvStrokeMoney = null;
    target.tvStrokeTime = null;
    target.tvRewards = null;
    target.layoutRewardsRiding = null;
    target.ivAd = null;
    target.mTopbarId = null;
    target.mToplayoutId = null;
    target.mPunishMoney = null;
    target.mAutojianbian = null;
    target.mPunishLayout = null;
  }
}
