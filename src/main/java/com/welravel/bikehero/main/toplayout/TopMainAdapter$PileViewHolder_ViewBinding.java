/*
 * Binds the title text view of a PileViewHolder from its item layout and releases it in unbind();
 * the holder's constructor starts the binding through ButterKnife.bind.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainAdapter$PileViewHolder_ViewBinding implements Unbinder {
  private TopMainAdapter.PileViewHolder target;

  @UiThread
  public TopMainAdapter$PileViewHolder_ViewBinding(TopMainAdapter.PileViewHolder target,
      View source) {
    this.target = target;

    target.tvPileName = Utils.findRequiredViewAsType(source, R.id.tv_pile_name, "field 'tvPileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMainAdapter.PileViewHolder target = this.target;
    // unbind() may run once per binding; a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPileName = null;
  }
}
