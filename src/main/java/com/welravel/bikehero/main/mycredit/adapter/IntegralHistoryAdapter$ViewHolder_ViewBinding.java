/*
 * Links an IntegralHistoryAdapter.ViewHolder's three TextViews and icon ImageView to the views
 * with matching ids, and nulls them again in unbind.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class IntegralHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralHistoryAdapter.ViewHolder target;

  @UiThread
  public IntegralHistoryAdapter$ViewHolder_ViewBinding(IntegralHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, when the id is missing or the
    // view is not of the expected type.
    target.mContentId = Utils.findRequiredViewAsType(source, R.id.content_id, "field 'mContentId'", TextView.class);
    target.mTimeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'mTimeId'", TextView.class);
    target.mGradesId = Utils.findRequiredViewAsType(source, R.id.grades_id, "field 'mGradesId'", TextView.class);
    target.mLeftIconId = Utils.findRequiredViewAsType(source, R.id.leftIcon_id, "field 'mLeftIconId'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralHistoryAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields makes a second unbind fail fast. The holder then drops
    // its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentId = null;
    target.mTimeId = null;
    target.mGradesId = null;
    target.mLeftIconId = null;
  }
}
