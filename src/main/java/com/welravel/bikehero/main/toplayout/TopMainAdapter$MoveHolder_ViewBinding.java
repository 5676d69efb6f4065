/*
 * Binds the one text view a MoveHolder needs from its item layout and nulls it in unbind(). The
 * binding is created from the holder's constructor via ButterKnife.bind.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainAdapter$MoveHolder_ViewBinding implements Unbinder {
  private TopMainAdapter.MoveHolder target;

  @UiThread
  public TopMainAdapter$MoveHolder_ViewBinding(TopMainAdapter.MoveHolder target, View source) {
    this.target = target;

    target.mReturnbikeText = Utils.findRequiredViewAsType(source, R.id.returnbikeText, "field 'mReturnbikeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMainAdapter.MoveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the null check above.
    this.target = null;

    target.mReturnbikeText = null;
  }
}
