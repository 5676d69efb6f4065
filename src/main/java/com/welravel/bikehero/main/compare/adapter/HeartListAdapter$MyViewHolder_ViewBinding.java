/*
 * Fills the six view fields of a HeartListAdapter.MyViewHolder from an item view and clears them
 * again. The constructor looks up each id in the view and writes the typed result straight into
 * the holder's fields, which therefore cannot be private. unbind nulls those same fields and drops
 * the holder reference.
 */
package com.welravel.bikehero.main.compare.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HeartListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HeartListAdapter.MyViewHolder target;
  
  @UiThread
  public HeartListAdapter$MyViewHolder_ViewBinding(HeartListAdapter.MyViewHolder target, View view) {
    this.target = target;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used only in that error message.
    target.mHeadimgId = Utils.findRequiredViewAsType(view, R.id.headimg_id, "field 'mHeadimgId'", CircleImageView.class);
    target.mNameId = Utils.findRequiredViewAsType(view, R.id.name_id, "field 'mNameId'", TextView.class);
    target.mTimeId = Utils.findRequiredViewAsType(view, R.id.time_id, "field 'mTimeId'", TextView.class);
    target.mPraiseIcon = Utils.findRequiredViewAsType(view, R.id.praise_icon, "field 'mPraiseIcon'", ImageView.class);
    target.mPraiseText = Utils.findRequiredViewAsType(view, R.id.praise_text, "field 'mPraiseText'", TextView.class);
    target.mItemLayout = Utils.findRequiredViewAsType(view, R.id.item_layout, "field 'mItemLayout'", RelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    HeartListAdapter.MyViewHolder myViewHolder = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (myViewHolder != null) {
      this.target = null;
      myViewHolder.mHeadimgId = null;
      myViewHolder.mNameId = null;
      myViewHolder.mTimeId = null;
      myViewHolder.mPraiseIcon = null;
      myViewHolder.mPraiseText = null;
      myViewHolder.mItemLayout = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
