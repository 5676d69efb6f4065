/*
 * Connects CompareActivity's annotated fields to views in its layout, and routes clicks on
 * head_left, backtotop_icon_id and heart_layout to onViewClicked. The constructor looks up each
 * view under a root view and casts it to the field's type. It keeps the three clickable views in
 * its own fields. unbind reverses this: it nulls every field and detaches the listeners, and it
 * may be called only once.
 */
package com.welravel.bikehero.main.compare.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private CompareActivity target;

  /**
   * Kept so unbind can detach the listener from the head_left view after the activity's own field
   * has been cleared.
   */
  private View view2131755536;

  private View view2131755752;

  private View view2131755754;

  @UiThread
  public CompareActivity_ViewBinding(CompareActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareActivity_ViewBinding(final CompareActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the failure message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'headLeft' and method 'onViewClicked'");
    target.headLeft = Utils.castView(view, R.id.head_left, "field 'headLeft'", ImageView.class);
    view2131755536 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // does not open HeartListActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are found and cast in one call, with no local copy kept.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.rideTime = Utils.findRequiredViewAsType(source, R.id.ride_time, "field 'rideTime'", TextView.class);
    target.headimgId = Utils.findRequiredViewAsType(source, R.id.headimg_id, "field 'headimgId'", CircleImageView.class);
    target.nameId = Utils.findRequiredViewAsType(source, R.id.name_id, "field 'nameId'", TextView.class);
    target.heartCount = Utils.findRequiredViewAsType(source, R.id.heart_count, "field 'heartCount'", TextView.class);
    target.rankingId = Utils.findRequiredViewAsType(source, R.id.ranking_id, "field 'rankingId'", TextView.class);
    target.listviewId = Utils.findRequiredViewAsType(source, R.id.listview_id, "field 'listviewId'", ListView.class);
    view = Utils.findRequiredView(source, R.id.backtotop_icon_id, "field 'backtotopIconId' and method 'onViewClicked'");
    target.backtotopIconId = Utils.castView(view, R.id.backtotop_icon_id, "field 'backtotopIconId'", ImageView.class);
    view2131755752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heart_layout, "field 'heartLayout' and method 'onViewClicked'");
    target.heartLayout = Utils.castView(view, R.id.heart_layout, "field 'heartLayout'", LinearLayout.class);
    view2131755754 = view;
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
    CompareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails at the check above.
    this.target = null;

    target.headLeft = null;
    target.headTitle = null;
    target.rideTime = null;
    target.headimgId = null;
    target.nameId = null;
    target.heartCount = null;
    target.rankingId = null;
    target.listviewId = null;
    target.backtotopIconId = null;
    target.heartLayout = null;

    // Removing the listeners drops their reference to the activity held through target.
    view2131755536.setOnClickListener(null);
    view2131755536 = null;
    view2131755752.setOnClickListener(null);
    view2131755752 = null;
    view2131755754.setOnClickListener(null);
    view2131755754 = null;
  }
}
