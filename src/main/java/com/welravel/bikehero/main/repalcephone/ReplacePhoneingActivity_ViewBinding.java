/*
 * Wires the views of the replace-phone screen into the activity's fields and routes taps on the
 * back button, the confirm button, the voice-code row and the get-code text to its onViewClick.
 * The constructor looks up each id in the given root view, failing if a required view is missing
 * or has the wrong type, and keeps the four tappable views so unbind can detach their listeners.
 * unbind clears every field the constructor set and may run only once per binding.
 */
package com.welravel.bikehero.main.repalcephone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class ReplacePhoneingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind call is detected.
   */
  private ReplacePhoneingActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewHeadLeft;

  private View viewGetAuthnum;

  private View viewVoiceauth;

  private View viewConfirm;

  @UiThread
  public ReplacePhoneingActivity_ViewBinding(ReplacePhoneingActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set for the
    // ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplacePhoneingActivity_ViewBinding(final ReplacePhoneingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception when the id is missing, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClick'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    viewHeadLeft = view;
    // DebouncingOnClickListener drops taps that follow the first one too closely, so a quick
    // double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tappable views share onViewClick, which receives the tapped view as p0.
        target.onViewClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    target.mHeadRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'mHeadRight'", ImageView.class);
    target.mReplacenum = Utils.findRequiredViewAsType(source, R.id.replacenum, "field 'mReplacenum'", EditText.class);
    target.mAuthnum = Utils.findRequiredViewAsType(source, R.id.authnum, "field 'mAuthnum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voiceauth, "field 'mVoice' and method 'onViewClick'");
    // mVoice is cast as a LinearLayout, unlike the other tappable views.
    target.mVoice = Utils.castView(view, R.id.ll_voiceauth, "field 'mVoice'", LinearLayout.class);
    viewVoiceauth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvAuthdes = Utils.findRequiredViewAsType(source, R.id.tv_authdes, "field 'mTvAuthdes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_authnum, "field 'mTvGetAuthnum' and method 'onViewClick'");
    target.mTvGetAuthnum = Utils.castView(view, R.id.tv_get_authnum, "field 'mTvGetAuthnum'", TextView.class);
    viewGetAuthnum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvPhonedes = Utils.findRequiredViewAsType(source, R.id.tv_phonedes, "field 'mTvPhonedes'", TextView.class);
    target.mTvAuthnum1 = Utils.findRequiredViewAsType(source, R.id.tv_authnum1, "field 'mTvAuthnum1'", TextView.class);
    target.mTvAuthnum2 = Utils.findRequiredViewAsType(source, R.id.tv_authnum2, "field 'mTvAuthnum2'", TextView.class);
    target.mTvAuthnum3 = Utils.findRequiredViewAsType(source, R.id.tv_authnum3, "field 'mTvAuthnum3'", TextView.class);
    target.mTvAuthnum4 = Utils.findRequiredViewAsType(source, R.id.tv_authnum4, "field 'mTvAuthnum4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacePhoneingActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referring to the views after unbind.
    target.mHeadLeft = null;
    target.mHeadTitle = null;
    target.mHeadRight = null;
    target.mReplacenum = null;
    target.mAuthnum = null;
    target.mConfirm = null;
    target.mVoice = null;
    target.mTvAuthdes = null;
    target.mTvGetAuthnum = null;
    target.mTvPhonedes = null;
    target.mTvAuthnum1 = null;
    target.mTvAuthnum2 = null;
    target.mTvAuthnum3 = null;
    target.mTvAuthnum4 = null;

    // The listeners are removed from the kept views because their anonymous classes hold the
    // target.
    viewHeadLeft.setOnClickListener(null);
    viewHeadLeft = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewVoiceauth.setOnClickListener(null);
    viewVoiceauth = null;
    viewGetAuthnum.setOnClickListener(null);
    viewGetAuthnum = null;
  }
}
