/*
 * Binds the single text view of a ForceFinishViewHolder and clears it in unbind();
 * ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainAdapter$ForceFinishViewHolder_ViewBinding implements Unbinder {
  private TopMainAdapter.ForceFinishViewHolder target;

  @UiThread
  public TopMainAdapter$ForceFinishViewHolder_ViewBinding(
      TopMainAdapter.ForceFinishViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the inflated layout lacks this id or the view is not a
    // TextView.
    target.tvForceFinish = Utils.findRequiredViewAsType(source, R.id.tv_force_finish, "field 'tvForceFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMainAdapter.ForceFinishViewHolder target = this.target;
    // A second unbind() call throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvForceFinish = null;
  }
}
