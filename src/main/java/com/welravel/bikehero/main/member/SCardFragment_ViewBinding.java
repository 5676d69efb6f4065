/*
 * Sets SCardFragment's view fields from the inflated layout by id and clears them again. The
 * constructor needs the fragment and the root view, and unbind may run only once.
 */
package com.welravel.bikehero.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class SCardFragment_ViewBinding implements Unbinder {
  private SCardFragment target;

  /**
   * Each lookup fails when its id is missing from the layout or the view has the wrong type, and
   * the quoted field name appears in the message.
   */
  @UiThread
  public SCardFragment_ViewBinding(SCardFragment target, View source) {
    this.target = target;

    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    // viewLine is looked up as a plain View, so no type check is made.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mRemainTime = Utils.findRequiredViewAsType(source, R.id.remainTime, "field 'mRemainTime'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", TextView.class);
    target.mUpdata = Utils.findRequiredViewAsType(source, R.id.updata, "field 'mUpdata'", TextView.class);
    target.mPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'mPaymoney'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.mRvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'mRvPrice'", RecyclerView.class);
    target.mLlScarddes = Utils.findRequiredViewAsType(source, R.id.ll_scarddes, "field 'mLlScarddes'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SCardFragment target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding stops referring
    // to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null, so fragment code that runs after this sees null
    // views.
    target.mBg = null;
    target.viewLine = null;
    target.mRemainTime = null;
    target.tvOriginal = null;
    target.mUpdata = null;
    target.mPaymoney = null;
    target.tvYuan = null;
    target.mRvPrice = null;
    target.mLlScarddes = null;
    target.mBottomLayout = null;
  }
}
