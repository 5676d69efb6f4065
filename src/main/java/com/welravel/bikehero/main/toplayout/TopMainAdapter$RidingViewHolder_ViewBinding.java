/*
 * Binds the nine views of a RidingViewHolder from its item layout and nulls them in unbind(). They
 * cover the code, time and price texts, the expand arrow and panel, and the action views.
 * ButterKnife.bind in the holder's constructor creates this binding, and unbind() may be called
 * once.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainAdapter$RidingViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which clears it so that a repeated call can be detected.
   */
  private TopMainAdapter.RidingViewHolder target;

  @UiThread
  public TopMainAdapter$RidingViewHolder_ViewBinding(TopMainAdapter.RidingViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only within source, so tv_syscode and tv_force_finish, ids also bound by
    // other holders, give this row's own views. A missing id or a wrong class throws
    // IllegalStateException.
    target.tvSyscode = Utils.findRequiredViewAsType(source, R.id.tv_syscode, "field 'tvSyscode'", TextView.class);
    target.ivRidingArrow = Utils.findRequiredViewAsType(source, R.id.iv_riding_arrow, "field 'ivRidingArrow'", ImageView.class);
    target.layoutExpand = Utils.findRequiredViewAsType(source, R.id.layout_expand, "field 'layoutExpand'", LinearLayout.class);
    target.tvRideTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'tvRideTime'", TextView.class);
    target.tvForceFinish = Utils.findRequiredViewAsType(source, R.id.tv_force_finish, "field 'tvForceFinish'", TextView.class);
    target.tvRideMoney = Utils.findRequiredViewAsType(source, R.id.tv_ride_money, "field 'tvRideMoney'", TextView.class);
    target.tvBreakdown = Utils.findRequiredViewAsType(source, R.id.tv_breakdown, "field 'tvBreakdown'", TextView.class);
    target.mInsurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'mInsurance'", TextView.class);
    target.mSoundLayout = Utils.findRequiredViewAsType(source, R.id.sound_layout, "field 'mSoundLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMainAdapter.RidingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later unbind().
    this.target = null;

    target.tvSyscode = null;
    target.ivRidingArrow = null;
    target.layoutExpand = null;
    target.tvRideTime = null;
    target.tvForceFinish = null;
    target.tvRideMoney = null;
    target.tvBreakdown = null;
    target.mInsurance = null;
    target.mSoundLayout = null;
  }
}
