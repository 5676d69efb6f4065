/*
 * Binds the three text views of a BuyHolder from its item layout and releases them in unbind();
 * the holder's constructor triggers the binding through ButterKnife.bind.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainAdapter$BuyHolder_ViewBinding implements Unbinder {
  private TopMainAdapter.BuyHolder target;

  @UiThread
  public TopMainAdapter$BuyHolder_ViewBinding(TopMainAdapter.BuyHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, so the layout must contain
    // all three ids.
    target.mCountMoney = Utils.findRequiredViewAsType(source, R.id.count_money, "field 'mCountMoney'", TextView.class);
    target.mBuyVip = Utils.findRequiredViewAsType(source, R.id.buy_vip, "field 'mBuyVip'", TextView.class);
    target.mTisVip = Utils.findRequiredViewAsType(source, R.id.tis_vip, "field 'mTisVip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopMainAdapter.BuyHolder target = this.target;
    // A null target means unbind() already ran, so calling it a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountMoney = null;
    target.mBuyVip = null;
    target.mTisVip = null;
  }
}
