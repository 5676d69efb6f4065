/*
 * Binds a LeftAdapter row holder's single TextView field to the view with id jobName_id inside the
 * row, and clears that link on unbind; the holder's constructor creates one through
 * ButterKnife.bind.
 */
package com.welravel.bikehero.main.mycredit.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class LeftAdapter$LeftViewHolder_ViewBinding implements Unbinder {
  private LeftAdapter.LeftViewHolder target;

  @UiThread
  public LeftAdapter$LeftViewHolder_ViewBinding(LeftAdapter.LeftViewHolder target, View source) {
    this.target = target;

    target.mJobNameId = Utils.findRequiredViewAsType(source, R.id.jobName_id, "field 'mJobNameId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftAdapter.LeftViewHolder target = this.target;
    // Nulling target before clearing the field makes unbind one-shot, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobNameId = null;
  }
}
