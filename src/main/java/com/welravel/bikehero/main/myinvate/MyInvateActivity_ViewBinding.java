/*
 * Wires MyInvateActivity's four view fields to layout views and sends clicks on the back arrow to
 * onViewClicked; unbind undoes both. ButterKnife.bind in the activity's onCreate creates this
 * class, using the window's decor view as the root for the lookups. The required-view lookups
 * throw if an id is missing from the layout, with a message naming the field and method.
 */
package com.welravel.bikehero.main.myinvate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class MyInvateActivity_ViewBinding implements Unbinder {
  private MyInvateActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view7f0700ac;

  @UiThread
  public MyInvateActivity_ViewBinding(MyInvateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvateActivity_ViewBinding(final MyInvateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    view7f0700ac = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself on the
    // main thread, so one burst of taps calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    target.mWebviewId = Utils.findRequiredViewAsType(source, R.id.webview_id, "field 'mWebviewId'", WebView.class);
    target.mProgressbarId = Utils.findRequiredViewAsType(source, R.id.progressbar_id, "field 'mProgressbarId'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadTitle = null;
    target.mWebviewId = null;
    target.mProgressbarId = null;

    // Clearing the listener drops its reference to the activity along with the field.
    view7f0700ac.setOnClickListener(null);
    view7f0700ac = null;
  }
}
