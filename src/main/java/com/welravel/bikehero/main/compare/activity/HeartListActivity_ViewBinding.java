/*
 * Connects HeartListActivity's annotated fields to its layout views and routes clicks on head_left
 * and heartall_button to onViewClicked. unbind clears those fields and detaches both listeners;
 * calling it a second time throws.
 */
package com.welravel.bikehero.main.compare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class HeartListActivity_ViewBinding implements Unbinder {
  private HeartListActivity target;

  /**
   * Holds the head_left view so unbind can remove its listener.
   */
  private View view2131755536;

  /**
   * Holds the heartall_button view so unbind can remove its listener too.
   */
  private View view2131755628;

  @UiThread
  public HeartListActivity_ViewBinding(HeartListActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartListActivity_ViewBinding(final HeartListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onViewClicked'");
    target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
    view2131755536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.recyclerviewId = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'recyclerviewId'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.heartall_button, "field 'heartallButton' and method 'onViewClicked'");
    target.heartallButton = Utils.castView(view, R.id.heartall_button, "field 'heartallButton'", TextView.class);
    view2131755628 = view;
    // The debounce keeps a quick double tap from sending the praise request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty view is looked up but gets no listener, so unbind only nulls its field.
    target.mEmptyViewId = Utils.findRequiredViewAsType(source, R.id.empty_view_id, "field 'mEmptyViewId'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.headLeft = null;
    target.headTitle = null;
    target.recyclerviewId = null;
    target.heartallButton = null;
    target.mEmptyViewId = null;

    view2131755536.setOnClickListener(null);
    view2131755536 = null;
    view2131755628.setOnClickListener(null);
    view2131755628 = null;
  }
}
