/*
 * Connects a ViewHolderTwo to its row's views. The constructor resolves five ids in the source
 * view, casting image_id to RoundedImageView and toplayout_id to LinearLayout. unbind sets those
 * five fields back to null.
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

public class MessageListAdapter$ViewHolderTwo_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolderTwo target;

  @UiThread
  public MessageListAdapter$ViewHolderTwo_ViewBinding(MessageListAdapter.ViewHolderTwo target,
      View source) {
    this.target = target;

    // Each required lookup throws, quoting the field name, if the id is absent or the cast type
    // does not match, so the layout used for this holder must contain all five ids.
    target.mImageId = Utils.findRequiredViewAsType(source, R.id.image_id, "field 'mImageId'", RoundedImageView.class);
    target.mTitleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitleId'", TextView.class);
    target.mTimeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'mTimeId'", TextView.class);
    target.mRightIconId = Utils.findRequiredViewAsType(source, R.id.right_icon_id, "field 'mRightIconId'", ImageView.class);
    target.mToplayoutId = Utils.findRequiredViewAsType(source, R.id.toplayout_id, "field 'mToplayoutId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolderTwo target = this.target;
    // Calling unbind twice throws here, because the line below clears the target on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageId = null;
    target.mTitleId = null;
    target.mTimeId = null;
    target.mRightIconId = null;
    target.mToplayoutId = null;
  }
}
