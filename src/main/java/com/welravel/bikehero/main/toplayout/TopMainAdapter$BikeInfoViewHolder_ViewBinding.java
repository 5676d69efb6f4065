/*
 * Wires the seven view fields of a BikeInfoViewHolder to views found in its item layout, and
 * clears them again in unbind(). ButterKnife.bind(this, itemView) in the holder's constructor
 * finds this class by name and calls its constructor; unbind() reverses that and may be called
 * only once.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainAdapter$BikeInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets this to null, which is how a second unbind is detected.
   */
  private TopMainAdapter.BikeInfoViewHolder target;

  @UiThread
  public TopMainAdapter$BikeInfoViewHolder_ViewBinding(TopMainAdapter.BikeInfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source. It throws IllegalStateException naming the field if
    // the id is missing or the view is not of the given class.
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvReserve = Utils.findRequiredViewAsType(source, R.id.tv_reserve, "field 'tvReserve'", TextView.class);
    target.mRecevieIcon = Utils.findRequiredViewAsType(source, R.id.recevie_icon, "field 'mRecevieIcon'", ImageView.class);
    target.mReciverSize = Utils.findRequiredViewAsType(source, R.id.reciver_size, "field 'mReciverSize'", TextView.class);
    target.mReciverHeight = Utils.findRequiredViewAsType(source, R.id.reciver_height, "field 'mReciverHeight'", TextView.class);
    target.mReciverCode = Utils.findRequiredViewAsType(source, R.id.reciver_code, "field 'mReciverCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMainAdapter.BikeInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserType = null;
    target.tvPrice = null;
    target.tvReserve = null;
    target.mRecevieIcon = null;
    target.mReciverSize = null;
    target.mReciverHeight = null;
    target.mReciverCode = null;
  }
}
