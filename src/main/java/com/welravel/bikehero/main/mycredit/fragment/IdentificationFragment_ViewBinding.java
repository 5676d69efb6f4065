/*
 * Assigns the fragment's mRecyclerviewId from the view with id recyclerview_id under the given
 * root, and clears it again on unbind.
 */
package com.welravel.bikehero.main.mycredit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class IdentificationFragment_ViewBinding implements Unbinder {
  private IdentificationFragment target;

  @UiThread
  public IdentificationFragment_ViewBinding(IdentificationFragment target, View source) {
    this.target = target;

    target.mRecyclerviewId = Utils.findRequiredViewAsType(source, R.id.recyclerview_id, "field 'mRecyclerviewId'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerviewId = null;
  }
}
