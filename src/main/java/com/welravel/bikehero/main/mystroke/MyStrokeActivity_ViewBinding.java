/*
 * ButterKnife view binding for MyStrokeActivity. It fills the activity's annotated fields from the
 * decor view and wires the back arrow's click to onViewClicked. unbind reverses that work so the
 * activity's views can be released. Each lookup is a required one, so a missing id or a wrong view
 * type fails immediately with the quoted field name.
 */
package com.welravel.bikehero.main.mystroke;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MyStrokeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private MyStrokeActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View headLeftView;

  @UiThread
  public MyStrokeActivity_ViewBinding(MyStrokeActivity target) {
    // Resolves views from the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStrokeActivity_ViewBinding(final MyStrokeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    headLeftView = view;
    // The debouncing listener drops rapid repeat taps, so finish is not called several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining field is looked up and cast in one step; the string names the field in the
    // failure message.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    target.mHeadRightText = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'mHeadRightText'", TextView.class);
    target.mHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'mHeadRight'", ImageView.class);
    target.mTitleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitleId'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mEmptyTxt = Utils.findRequiredViewAsType(source, R.id.empty_txt, "field 'mEmptyTxt'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStrokeActivity target = this.target;
    // Unbinding twice is treated as a caller error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadTitle = null;
    target.mHeadRightText = null;
    target.mHeadRight = null;
    target.mTitleId = null;
    target.mRecyclerView = null;
    target.mEmptyTxt = null;
    target.mEmptyView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
  }
}
