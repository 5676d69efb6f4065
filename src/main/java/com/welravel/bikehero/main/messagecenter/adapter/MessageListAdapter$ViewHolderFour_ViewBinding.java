/*
 * Connects a ViewHolderFour to its row's views. The constructor resolves ten ids inside the source
 * view and casts each to the type of the matching holder field. unbind nulls the same ten fields,
 * so the holder no longer refers to the row. The binder keeps the holder only between these two
 * calls.
 */
package com.welravel.bikehero.main.messagecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;
import com.welravel.bikehero.utils.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageListAdapter$ViewHolderFour_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolderFour target;

  @UiThread
  public MessageListAdapter$ViewHolderFour_ViewBinding(MessageListAdapter.ViewHolderFour target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or names a view of another type; the
    // quoted field name appears in that error.
    target.mImageId = Utils.findRequiredViewAsType(source, R.id.image_id, "field 'mImageId'", RoundedImageView.class);
    target.mText1Id = Utils.findRequiredViewAsType(source, R.id.text1_id, "field 'mText1Id'", TextView.class);
    target.mText2Id = Utils.findRequiredViewAsType(source, R.id.text2_id, "field 'mText2Id'", TextView.class);
    target.mTopOne = Utils.findRequiredViewAsType(source, R.id.top_one, "field 'mTopOne'", LinearLayout.class);
    target.mText3Id = Utils.findRequiredViewAsType(source, R.id.text3_id, "field 'mText3Id'", TextView.class);
    target.mText4Id = Utils.findRequiredViewAsType(source, R.id.text4_id, "field 'mText4Id'", TextView.class);
    target.mCenterLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'mCenterLayout'", LinearLayout.class);
    // Here headimg_id must be a CircleImageView, while the fifth holder type only needs an
    // ImageView for the same id.
    target.mHeadimgId = Utils.findRequiredViewAsType(source, R.id.headimg_id, "field 'mHeadimgId'", CircleImageView.class);
    target.mTitleId = Utils.findRequiredViewAsType(source, R.id.title_id, "field 'mTitleId'", TextView.class);
    target.mTimeId = Utils.findRequiredViewAsType(source, R.id.time_id, "field 'mTimeId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListAdapter.ViewHolderFour target = this.target;
    // Only one unbind per binding succeeds: the target is cleared on the next line, so any later
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageId = null;
    target.mText1Id = null;
    target.mText2Id = null;
    target.mTopOne = null;
    target.mText3Id = null;
    target.mText4Id = null;
    target.mCenterLayout = null;
    target.mHeadimgId = null;
    target.mTitleId = null;
    target.mTimeId = null;
  }
}
