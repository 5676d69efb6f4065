/*
 * Connects a ViewHolderThree to its row's views, looking up headimg_id as a CircleImageView and
 * title_id and time_id as TextViews. unbind nulls those three fields once and throws if called
 * again.
 */
package com.welravel.bikehero.main.messagecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageListAdapter$ViewHolderThree_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolderThree target;

  @UiThread
  public MessageListAdapter$ViewHolderThree_ViewBinding(MessageListAdapter.ViewHolderThree target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or holds a view of another type.
    target.mHeadimgId = Utils.findRequiredViewAsType(source, R.id.headimg_id, "field 'mHeadimgId'", CircleImageView.class);
    target.mTitleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitleId'", TextView.class);
    target.mTimeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'mTimeId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolderThree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mHeadimgId = null;
    target.mTitleId = null;
    target.mTimeId = null;
  }
}
