/*
 * Wires the photo-upload activity's views: it looks up the name and number text views, the two
 * upload tiles and the submit button by id and stores them in the activity's fields. The tiles,
 * the submit button and the back button each get a debouncing listener that forwards to the
 * activity's onClick. unbind reverses all of this, clearing fields and listeners.
 */
package com.welravel.bikehero.main.certifacation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class AbNormalCFTActivity_ViewBinding implements Unbinder {
  private AbNormalCFTActivity target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can remove it.
   */
  private View view2131165356;

  private View view2131165442;

  private View view2131165443;

  private View view2131165790;

  @UiThread
  public AbNormalCFTActivity_ViewBinding(AbNormalCFTActivity target) {
    // Binds against the window's decor view, so the layout must already be set; the activity binds
    // right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbNormalCFTActivity_ViewBinding(final AbNormalCFTActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_name, "field 'mName'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_num, "field 'mNum'", TextView.class);
    // Views that are both a field and a click target are looked up once, then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_uploadcard, "field 'mUploadcard' and method 'onClick'");
    target.mUploadcard = Utils.castView(view, R.id.iv_uploadcard, "field 'mUploadcard'", ImageView.class);
    view2131165442 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which limits double taps on the upload tiles and submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_uploadface, "field 'mUploadface' and method 'onClick'");
    target.mUploadface = Utils.castView(view, R.id.iv_uploadface, "field 'mUploadface'", ImageView.class);
    view2131165443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_abnormal_commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = Utils.castView(view, R.id.tv_abnormal_commit, "field 'mCommit'", TextView.class);
    view2131165790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field in the activity, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onClick'");
    view2131165356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AbNormalCFTActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mNum = null;
    target.mUploadcard = null;
    target.mUploadface = null;
    target.mCommit = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view2131165442.setOnClickListener(null);
    view2131165442 = null;
    view2131165443.setOnClickListener(null);
    view2131165443 = null;
    view2131165790.setOnClickListener(null);
    view2131165790 = null;
    view2131165356.setOnClickListener(null);
    view2131165356 = null;
  }
}
