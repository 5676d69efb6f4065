/*
 * Wires the identity-entry activity's views: it looks up the header, the two input fields, their
 * clear buttons, the submit button and the skip link by id and stores them in the activity's
 * fields. The back button, both clear buttons, submit and the skip link each get a debouncing
 * listener forwarding to onViewClicked. unbind clears every field and removes each listener, and
 * throws if called a second time.
 */
package com.welravel.bikehero.main.certifacation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class CertifacationActivity_ViewBinding implements Unbinder {
  private CertifacationActivity target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can remove it.
   */
  private View view2131165356;

  private View view2131165536;

  private View view2131165550;

  private View view2131165262;

  private View view2131165865;

  @UiThread
  public CertifacationActivity_ViewBinding(CertifacationActivity target) {
    // Binds against the window's decor view, so it only works after the activity has set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifacationActivity_ViewBinding(final CertifacationActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click target are looked up once, then cast for the field;
    // a missing id or wrong type throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    view2131165356 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, which limits repeated submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored, with no listener, so unbind has no listener to clear for them.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    target.mTextId = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'mTextId'", TextView.class);
    target.mNameId = Utils.findRequiredViewAsType(source, R.id.name_id, "field 'mNameId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.name_delete, "field 'mNameDelete' and method 'onViewClicked'");
    target.mNameDelete = Utils.castView(view, R.id.name_delete, "field 'mNameDelete'", ImageView.class);
    view2131165536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID-number field is stored here; its text is read on submit, not watched while typing.
    target.mIDNumber = Utils.findRequiredViewAsType(source, R.id.ID_number, "field 'mIDNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.number_delete, "field 'mNumberDelete' and method 'onViewClicked'");
    target.mNumberDelete = Utils.castView(view, R.id.number_delete, "field 'mNumberDelete'", ImageView.class);
    view2131165550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit forwards to onViewClicked like the other buttons; that method also makes this button
    // unclickable after sending a request.
    view = Utils.findRequiredView(source, R.id.certifition_button, "field 'mCertifitionButton' and method 'onViewClicked'");
    target.mCertifitionButton = Utils.castView(view, R.id.certifition_button, "field 'mCertifitionButton'", TextView.class);
    view2131165262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The skip link stays bound even when initSkipData hides it, since hiding does not unbind it.
    view = Utils.findRequiredView(source, R.id.tv_skipident, "field 'mTvSkipident' and method 'onViewClicked'");
    target.mTvSkipident = Utils.castView(view, R.id.tv_skipident, "field 'mTvSkipident'", TextView.class);
    view2131165865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifacationActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every stored field is nulled, including views that had no listener.
    target.mHeadLeft = null;
    target.mHeadTitle = null;
    target.mTextId = null;
    target.mNameId = null;
    target.mNameDelete = null;
    target.mIDNumber = null;
    target.mNumberDelete = null;
    target.mCertifitionButton = null;
    target.mTvSkipident = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view2131165356.setOnClickListener(null);
    view2131165356 = null;
    view2131165536.setOnClickListener(null);
    view2131165536 = null;
    view2131165550.setOnClickListener(null);
    view2131165550 = null;
    view2131165262.setOnClickListener(null);
    view2131165262 = null;
    view2131165865.setOnClickListener(null);
    view2131165865 = null;
  }
}
