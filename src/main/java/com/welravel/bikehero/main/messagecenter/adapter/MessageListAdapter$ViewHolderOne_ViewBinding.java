/*
 * Connects a ViewHolderOne to its row's views. The constructor looks up six ids in the source view
 * and stores them, typed, on the holder. unbind checks that it has not already run, then sets
 * those six fields to null again.
 */
package com.welravel.bikehero.main.messagecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class MessageListAdapter$ViewHolderOne_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolderOne target;

  @UiThread
  public MessageListAdapter$ViewHolderOne_ViewBinding(MessageListAdapter.ViewHolderOne target,
      View source) {
    this.target = target;

    target.mTitleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitleId'", TextView.class);
    target.mTimeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'mTimeId'", TextView.class);
    target.mRightIconId = Utils.findRequiredViewAsType(source, R.id.right_icon_id, "field 'mRightIconId'", ImageView.class);
    target.mToplayoutId = Utils.findRequiredViewAsType(source, R.id.toplayout_id, "field 'mToplayoutId'", RelativeLayout.class);
    // line is looked up without a type check because mLine is declared as a plain View; the lookup
    // still throws if the id is absent.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mMessageContentId = Utils.findRequiredViewAsType(source, R.id.message_content_id, "field 'mMessageContentId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolderOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw at the check above.
    this.target = null;

    target.mTitleId = null;
    target.mTimeId = null;
    target.mRightIconId = null;
    target.mToplayoutId = null;
    target.mLine = null;
    target.mMessageContentId = null;
  }
}
