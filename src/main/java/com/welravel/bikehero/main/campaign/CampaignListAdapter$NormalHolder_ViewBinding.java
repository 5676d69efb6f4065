/*
 * Connects a NormalHolder's four view fields to the views in its item layout and later releases
 * them. The constructor, reached through ButterKnife.bind in NormalHolder, looks up each view by
 * id and type, and unbind clears the holder's fields.
 */
package com.welravel.bikehero.main.campaign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;
import com.welravel.bikehero.utils.RoundedImageView;

public class CampaignListAdapter$NormalHolder_ViewBinding implements Unbinder {
  private CampaignListAdapter.NormalHolder target;

  @UiThread
  public CampaignListAdapter$NormalHolder_ViewBinding(CampaignListAdapter.NormalHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and its message
    // names the field.
    target.mComname = Utils.findRequiredViewAsType(source, R.id.comname, "field 'mComname'", TextView.class);
    target.mComtime = Utils.findRequiredViewAsType(source, R.id.comtime, "field 'mComtime'", TextView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", RoundedImageView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CampaignListAdapter.NormalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw.
    this.target = null;

    target.mComname = null;
    target.mComtime = null;
    target.mIvBg = null;
    target.mLlItem = null;
  }
}
