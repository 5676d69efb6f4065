/*
 * Connects a ViewHolderFive to the views of its row. The constructor looks up each of seven ids in
 * the source view, casts the match to the field's type and stores it on the holder. unbind later
 * sets all seven fields back to null. The two calls run in that order, once each.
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

public class MessageListAdapter$ViewHolderFive_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolderFive target;

  @UiThread
  public MessageListAdapter$ViewHolderFive_ViewBinding(MessageListAdapter.ViewHolderFive target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field name, when the id is absent or the view has
    // another type, so every id below must exist in the inflated layout.
    target.mImageId = Utils.findRequiredViewAsType(source, R.id.image_id, "field 'mImageId'", RoundedImageView.class);
    target.mText1Id = Utils.findRequiredViewAsType(source, R.id.text1_id, "field 'mText1Id'", TextView.class);
    target.mTopOne = Utils.findRequiredViewAsType(source, R.id.top_one, "field 'mTopOne'", LinearLayout.class);
    target.mCenterLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'mCenterLayout'", LinearLayout.class);
    target.mHeadimgId = Utils.findRequiredViewAsType(source, R.id.headimg_id, "field 'mHeadimgId'", ImageView.class);
    target.mTitleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitleId'", TextView.class);
    target.mTimeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'mTimeId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolderFive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder before the fields is what makes a repeated unbind hit the check
    // above and throw.
    this.target = null;

    target.mImageId = null;
    target.mText1Id = null;
    target.mTopOne = null;
    target.mCenterLayout = null;
    target.mHeadimgId = null;
    target.mTitleId = null;
    target.mTimeId = null;
  }
}
