/*
 * Binds the four views of a ReservedViewHolder (countdown text, bike code text and two icon
 * buttons) and clears them in unbind(). The holder's constructor creates the binding through
 * ButterKnife.bind, and unbind() works only once.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainAdapter$ReservedViewHolder_ViewBinding implements Unbinder {
  private TopMainAdapter.ReservedViewHolder target;

  @UiThread
  public TopMainAdapter$ReservedViewHolder_ViewBinding(TopMainAdapter.ReservedViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is scoped to this item's view, so ids such as tv_syscode that other holders
    // also use resolve to this row's own views.
    target.tvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tvReserveTime'", TextView.class);
    target.tvSyscode = Utils.findRequiredViewAsType(source, R.id.tv_syscode, "field 'tvSyscode'", TextView.class);
    target.ivReserveBell = Utils.findRequiredViewAsType(source, R.id.iv_reserve_bell, "field 'ivReserveBell'", ImageView.class);
    target.ivReserveCancel = Utils.findRequiredViewAsType(source, R.id.iv_reserve_cancel, "field 'ivReserveCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMainAdapter.ReservedViewHolder target = this.target;
    // A second unbind() fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReserveTime = null;
    target.tvSyscode = null;
    target.ivReserveBell = null;
    target.ivReserveCancel = null;
  }
}
