/*
 * Links an IdentificationAdapter.MyHolder's three TextViews and one ImageView to the views with
 * matching ids, and clears them in unbind.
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

public class IdentificationAdapter$MyHolder_ViewBinding implements Unbinder {
  private IdentificationAdapter.MyHolder target;

  @UiThread
  public IdentificationAdapter$MyHolder_ViewBinding(IdentificationAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is absent or the view
    // has the wrong type.
    target.mNameId = Utils.findRequiredViewAsType(source, R.id.name_id, "field 'mNameId'", TextView.class);
    target.mScoreId = Utils.findRequiredViewAsType(source, R.id.score_id, "field 'mScoreId'", TextView.class);
    target.mStateId = Utils.findRequiredViewAsType(source, R.id.state_id, "field 'mStateId'", TextView.class);
    target.mLeftIconId = Utils.findRequiredViewAsType(source, R.id.leftIcon_id, "field 'mLeftIconId'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationAdapter.MyHolder target = this.target;
    // Clearing the target first makes a repeated unbind fail at once. Nulling the fields releases
    // the holder's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameId = null;
    target.mScoreId = null;
    target.mStateId = null;
    target.mLeftIconId = null;
  }
}
