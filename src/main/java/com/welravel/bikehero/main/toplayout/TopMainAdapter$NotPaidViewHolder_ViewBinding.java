/*
 * Fills the pay button field of a NotPaidViewHolder from its layout and clears it in unbind();
 * ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainAdapter$NotPaidViewHolder_ViewBinding implements Unbinder {
  private TopMainAdapter.NotPaidViewHolder target;

  @UiThread
  public TopMainAdapter$NotPaidViewHolder_ViewBinding(TopMainAdapter.NotPaidViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field, when the id is absent from source or the view is not a
    // TextView.
    target.tvGoPay = Utils.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'tvGoPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMainAdapter.NotPaidViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoPay = null;
  }
}
