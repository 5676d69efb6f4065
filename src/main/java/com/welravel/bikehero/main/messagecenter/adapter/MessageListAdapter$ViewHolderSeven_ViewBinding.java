/*
 * Connects a ViewHolderSeven to its row's views. The constructor resolves six ids in the source
 * view, including fire_icon, and casts each to its field's type. unbind clears those fields once
 * and throws on any repeat call.
 */
package com.welravel.bikehero.main.messagecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;
import com.welravel.bikehero.utils.RoundedImageView;

public class MessageListAdapter$ViewHolderSeven_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolderSeven target;

  @UiThread
  public MessageListAdapter$ViewHolderSeven_ViewBinding(MessageListAdapter.ViewHolderSeven target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, when the id is absent or the
    // view's type does not match, so the inflated layout must supply all six ids.
    target.mImageId = Utils.findRequiredViewAsType(source, R.id.image_id, "field 'mImageId'", RoundedImageView.class);
    target.mFireIcon = Utils.findRequiredViewAsType(source, R.id.fire_icon, "field 'mFireIcon'", ImageView.class);
    target.mTitleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitleId'", TextView.class);
    target.mTimeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'mTimeId'", TextView.class);
    target.mRightIconId = Utils.findRequiredViewAsType(source, R.id.right_icon_id, "field 'mRightIconId'", ImageView.class);
    // toplayout_id is cast to LinearLayout here, whereas the first and sixth holder types read the
    // same id as a RelativeLayout.
    target.mToplayoutId = Utils.findRequiredViewAsType(source, R.id.toplayout_id, "field 'mToplayoutId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolderSeven target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageId = null;
    target.mFireIcon = null;
    target.mTitleId = null;
    target.mTimeId = null;
    target.mRightIconId = null;
    target.mToplayoutId = null;
  }
}
