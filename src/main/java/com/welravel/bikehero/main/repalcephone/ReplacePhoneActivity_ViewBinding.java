/*
 * Connects the phoneNum_id view of a ReplacePhoneActivity to its onViewClicked method through a
 * debouncing click listener, and removes that listener on unbind. The one-argument constructor
 * binds against the window's decor view. unbind works only once: a second call finds target null
 * and throws.
 */
package com.welravel.bikehero.main.repalcephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class ReplacePhoneActivity_ViewBinding implements Unbinder {
  private ReplacePhoneActivity target;

  /**
   * Kept so that unbind can clear the listener it set.
   */
  private View view2131165569;

  @UiThread
  public ReplacePhoneActivity_ViewBinding(ReplacePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneActivity_ViewBinding(final ReplacePhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phoneNum_id, "method 'onViewClicked'");
    view2131165569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131165569.setOnClickListener(null);
    view2131165569 = null;
  }
}
