/*
 * Binds the container layout of a PunishHolder, into which the adapter adds one row per entry, and
 * clears it in unbind(). ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainAdapter$PunishHolder_ViewBinding implements Unbinder {
  private TopMainAdapter.PunishHolder target;

  @UiThread
  public TopMainAdapter$PunishHolder_ViewBinding(TopMainAdapter.PunishHolder target, View source) {
    this.target = target;

    // Looked up as a LinearLayout. The lookup throws if the id is missing or the view is of
    // another class.
    target.mPunishLayout = Utils.findRequiredViewAsType(source, R.id.punishLayout, "field 'mPunishLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMainAdapter.PunishHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPunishLayout = null;
  }
}
