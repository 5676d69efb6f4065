/*
 * Binds the ForceHolder's mQuestionName field to the questionName view found in the row, and sets
 * that field back to null on unbind.
 */
package com.welravel.bikehero.main.feedback.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class ForceQuestionAdapter$ForceHolder_ViewBinding implements Unbinder {
  private ForceQuestionAdapter.ForceHolder target;

  @UiThread
  public ForceQuestionAdapter$ForceHolder_ViewBinding(ForceQuestionAdapter.ForceHolder target,
      View source) {
    this.target = target;

    target.mQuestionName = Utils.findRequiredViewAsType(source, R.id.questionName, "field 'mQuestionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForceQuestionAdapter.ForceHolder target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionName = null;
  }
}
