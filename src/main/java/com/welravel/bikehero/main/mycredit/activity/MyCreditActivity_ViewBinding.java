/*
 * Connects MyCreditActivity's layout to its fields. The constructor looks up each view by id in
 * the source tree, checks its type and attaches debounced click listeners to four views; each
 * listener forwards to onViewClicked. Those four views are also kept here so unbind can detach
 * their listeners after clearing the activity's fields. unbind can succeed only once; a second
 * call throws IllegalStateException.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class MyCreditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private MyCreditActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View headLeftView;
  private View headRightTextView;
  private View creditHistroyView;
  /**
   * rl_into has no field in the activity, so this is the only reference to that row.
   */
  private View rlIntoView;

  @UiThread
  public MyCreditActivity_ViewBinding(MyCreditActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreditActivity_ViewBinding(final MyCreditActivity target, View source) {
    this.target = target;

    View view;
    // When the id is absent, findRequiredView fails, and the description string names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    headLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_right_text, "field 'mHeadRightText' and method 'onViewClicked'");
    target.mHeadRightText = Utils.castView(view, R.id.head_right_text, "field 'mHeadRightText'", TextView.class);
    headRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'mHeadRight'", ImageView.class);
    target.mCreditCount = Utils.findRequiredViewAsType(source, R.id.credit_count, "field 'mCreditCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.credit_histroy, "field 'mCreditHistroy' and method 'onViewClicked'");
    target.mCreditHistroy = Utils.castView(view, R.id.credit_histroy, "field 'mCreditHistroy'", TextView.class);
    creditHistroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCreditPercent = Utils.findRequiredViewAsType(source, R.id.credit_percent, "field 'mCreditPercent'", TextView.class);
    target.mCreditChange = Utils.findRequiredViewAsType(source, R.id.credit_change, "field 'mCreditChange'", TextView.class);
    target.mRightInto = Utils.findRequiredViewAsType(source, R.id.right_into, "field 'mRightInto'", ImageView.class);
    // The bars stay plain Views, since the activity only changes their layout params and
    // background.
    target.mViewOne = Utils.findRequiredView(source, R.id.view_one, "field 'mViewOne'");
    target.mViewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'mViewTwo'");
    target.mViewThree = Utils.findRequiredView(source, R.id.view_three, "field 'mViewThree'");
    target.mViewFour = Utils.findRequiredView(source, R.id.view_four, "field 'mViewFour'");
    target.mViewFive = Utils.findRequiredView(source, R.id.view_five, "field 'mViewFive'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mChangeCount = Utils.findRequiredViewAsType(source, R.id.change_count, "field 'mChangeCount'", TextView.class);
    // This row is bound only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_into, "method 'onViewClicked'");
    rlIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditActivity target = this.target;
    // Reading target into a local before clearing it lets the fields below be nulled after the
    // guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadTitle = null;
    target.mHeadRightText = null;
    target.mHeadRight = null;
    target.mCreditCount = null;
    target.mCreditHistroy = null;
    target.mCreditPercent = null;
    target.mCreditChange = null;
    target.mRightInto = null;
    target.mViewOne = null;
    target.mViewTwo = null;
    target.mViewThree = null;
    target.mViewFour = null;
    target.mViewFive = null;
    target.mRecyclerView = null;
    target.mChangeCount = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    headRightTextView.setOnClickListener(null);
    headRightTextView = null;
    creditHistroyView.setOnClickListener(null);
    creditHistroyView = null;
    rlIntoView.setOnClickListener(null);
    rlIntoView = null;
  }
}
