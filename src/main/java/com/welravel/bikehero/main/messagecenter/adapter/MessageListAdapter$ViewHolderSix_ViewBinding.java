/*
 * Connects a ViewHolderSix to its row's views. The constructor looks up five ids in the source
 * view, storing four of them typed and one as a plain View. unbind clears all five fields, which
 * it can do only once.
 */
package com.welravel.bikehero.main.messagecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class MessageListAdapter$ViewHolderSix_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolderSix target;

  @UiThread
  public MessageListAdapter$ViewHolderSix_ViewBinding(MessageListAdapter.ViewHolderSix target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type for a cast lookup, makes this constructor throw
    // with the field name in the message.
    target.mTitleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitleId'", TextView.class);
    target.mTimeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'mTimeId'", TextView.class);
    target.mToplayoutId = Utils.findRequiredViewAsType(source, R.id.toplayout_id, "field 'mToplayoutId'", RelativeLayout.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mMessageContentId = Utils.findRequiredViewAsType(source, R.id.message_content_id, "field 'mMessageContentId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolderSix target = this.target;
    // A second unbind fails here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleId = null;
    target.mTimeId = null;
    target.mToplayoutId = null;
    target.mLine = null;
    target.mMessageContentId = null;
  }
}
