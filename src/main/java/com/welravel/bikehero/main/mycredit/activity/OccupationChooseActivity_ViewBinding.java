/*
 * Looks up OccupationChooseActivity's header views and both RecyclerViews by id within the source
 * view and casts each to its declared type. It also attaches a debounced click listener to the
 * back arrow that calls onViewClicked. unbind nulls those fields, detaches that listener and
 * throws IllegalStateException if called a second time.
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

public class OccupationChooseActivity_ViewBinding implements Unbinder {
  private OccupationChooseActivity target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View headLeftView;

  @UiThread
  public OccupationChooseActivity_ViewBinding(OccupationChooseActivity target) {
    // The decor view serves as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OccupationChooseActivity_ViewBinding(final OccupationChooseActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    headLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    target.mHeadRightText = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'mHeadRightText'", TextView.class);
    target.mHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'mHeadRight'", ImageView.class);
    target.mLeftRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.left_recyclerview_id, "field 'mLeftRecyclerviewId'", RecyclerView.class);
    target.mRightRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.right_recyclerview_id, "field 'mRightRecyclerviewId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OccupationChooseActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadTitle = null;
    target.mHeadRightText = null;
    target.mHeadRight = null;
    target.mLeftRecyclerviewId = null;
    target.mRightRecyclerviewId = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
