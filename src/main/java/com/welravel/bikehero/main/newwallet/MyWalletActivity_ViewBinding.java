/*
 * Binds MyWalletActivity's view fields to views in its layout and sends clicks on six of those
 * views to the activity's single onViewClicked handler. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any given root. Each clickable view is
 * also kept in its own field here, so that unbind can detach its listener later. mLine, mIvTmp and
 * mCardText are bound without listeners. unbind works once; a second call throws.
 */
package com.welravel.bikehero.main.newwallet;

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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Holds the view behind mHeadLeft so unbind can clear its click listener; each view field below
   * does the same for its own clickable view.
   */
  private View view2131165356;

  private View view2131165308;

  private View view2131165910;

  private View view2131165289;

  private View view2131165188;

  private View view2131165553;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The search starts at the decor view, so the activity's layout must already be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    // Kept so unbind can null the activity's fields; unbind clears it to mark the binding as
    // finished.
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the string only names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    view2131165356 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so onViewClicked has to
        // tell the six views apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_right, "field 'mDetailRight' and method 'onViewClicked'");
    target.mDetailRight = Utils.castView(view, R.id.detail_right, "field 'mDetailRight'", TextView.class);
    view2131165308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_layout, "field 'mVipLayout' and method 'onViewClicked'");
    target.mVipLayout = Utils.castView(view, R.id.vip_layout, "field 'mVipLayout'", TextView.class);
    view2131165910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLine stays a plain View, with no cast and no click handler.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.count_id, "field 'mCountId' and method 'onViewClicked'");
    target.mCountId = Utils.castView(view, R.id.count_id, "field 'mCountId'", TextView.class);
    view2131165289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_layout, "field 'mAccountLayout' and method 'onViewClicked'");
    target.mAccountLayout = Utils.castView(view, R.id.account_layout, "field 'mAccountLayout'", RelativeLayout.class);
    view2131165188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offer_layout, "field 'mOfferLayout' and method 'onViewClicked'");
    target.mOfferLayout = Utils.castView(view, R.id.offer_layout, "field 'mOfferLayout'", RelativeLayout.class);
    view2131165553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; these views need no
    // listener, so no view field keeps them.
    target.mIvTmp = Utils.findRequiredViewAsType(source, R.id.iv_tmp, "field 'mIvTmp'", ImageView.class);
    target.mCardText = Utils.findRequiredViewAsType(source, R.id.card_text, "field 'mCardText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // Reading the target into a local first lets the fields be cleared after this.target is
    // nulled; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the activity from holding its views after unbinding.
    target.mHeadLeft = null;
    target.mDetailRight = null;
    target.mVipLayout = null;
    target.mLine = null;
    target.mCountId = null;
    target.mAccountLayout = null;
    target.mOfferLayout = null;
    target.mIvTmp = null;
    target.mCardText = null;

    // Removing the listener drops the anonymous class that refers to the activity, and then the
    // view reference itself is released.
    view2131165356.setOnClickListener(null);
    view2131165356 = null;
    view2131165308.setOnClickListener(null);
    view2131165308 = null;
    view2131165910.setOnClickListener(null);
    view2131165910 = null;
    view2131165289.setOnClickListener(null);
    view2131165289 = null;
    view2131165188.setOnClickListener(null);
    view2131165188 = null;
    view2131165553.setOnClickListener(null);
    view2131165553 = null;
  }
}
