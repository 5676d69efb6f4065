/*
 * Links a CreditListHolder's five TextView fields to the views with matching ids in the item view,
 * and clears them again in unbind.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class CreditListAdapter$CreditListHolder_ViewBinding implements Unbinder {
  private CreditListAdapter.CreditListHolder target;

  @UiThread
  public CreditListAdapter$CreditListHolder_ViewBinding(CreditListAdapter.CreditListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing from source
    // or the view is not a TextView.
    target.mTvMinustype = Utils.findRequiredViewAsType(source, R.id.tv_minustype, "field 'mTvMinustype'", TextView.class);
    target.mTvMinustime = Utils.findRequiredViewAsType(source, R.id.tv_minustime, "field 'mTvMinustime'", TextView.class);
    target.mTvMinusscore = Utils.findRequiredViewAsType(source, R.id.tv_minusscore, "field 'mTvMinusscore'", TextView.class);
    target.mTvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mTvOperation'", TextView.class);
    // mTvNomal is linked to the tv_nomore id.
    target.mTvNomal = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'mTvNomal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditListAdapter.CreditListHolder target = this.target;
    // The target is cleared before the fields, so a second unbind fails at once. Nulling each
    // field stops the holder from keeping its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMinustype = null;
    target.mTvMinustime = null;
    target.mTvMinusscore = null;
    target.mTvOperation = null;
    target.mTvNomal = null;
  }
}
