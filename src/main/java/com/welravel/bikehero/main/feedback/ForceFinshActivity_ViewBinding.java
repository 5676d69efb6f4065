/*
 * Connects ForceFinshActivity's annotated fields and click handler to its layout. Each required
 * view is looked up under the source view and cast to its field type. The four clickable views
 * (back, picture, delete and submit) are routed to onViewClicked through debouncing listeners.
 * Those four views are also kept here so that unbind can detach their listeners after nulling
 * every bound field.
 */
package com.welravel.bikehero.main.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class ForceFinshActivity_ViewBinding implements Unbinder {
  private ForceFinshActivity target;

  private View headLeftView;
  private View pictureView;
  private View deleteIconView;
  private View completeView;

  @UiThread
  public ForceFinshActivity_ViewBinding(ForceFinshActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForceFinshActivity_ViewBinding(final ForceFinshActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent from the layout, so a layout change
    // shows up when the screen opens rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    headLeftView = view;
    // All four listeners forward to the same onViewClicked, which tells them apart by view id. The
    // debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    target.mBikeCodeId = Utils.findRequiredViewAsType(source, R.id.bikeCode_id, "field 'mBikeCodeId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.picture_id, "field 'mPictureId' and method 'onViewClicked'");
    target.mPictureId = Utils.castView(view, R.id.picture_id, "field 'mPictureId'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteIcon_id, "field 'mDeleteIconId' and method 'onViewClicked'");
    target.mDeleteIconId = Utils.castView(view, R.id.deleteIcon_id, "field 'mDeleteIconId'", ImageView.class);
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentId = Utils.findRequiredViewAsType(source, R.id.content_id, "field 'mContentId'", EditText.class);
    target.mTvTextcount = Utils.findRequiredViewAsType(source, R.id.tv_textcount, "field 'mTvTextcount'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onViewClicked'");
    target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", TextView.class);
    completeView = view;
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
    ForceFinshActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadTitle = null;
    target.mBikeCodeId = null;
    target.mPictureId = null;
    target.mDeleteIconId = null;
    target.mRecyclerView = null;
    target.mContentId = null;
    target.mTvTextcount = null;
    target.mContentLayout = null;
    target.mComplete = null;

    // Detaching the listeners drops their captured reference to the activity. The view fields are
    // then nulled.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
