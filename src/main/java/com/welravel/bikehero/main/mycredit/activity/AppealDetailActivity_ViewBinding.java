/*
 * Binds fourteen views of an AppealDetailActivity into its fields by resource id, following
 * ButterKnife's Unbinder pattern. The constructor does all the lookups in one pass, and unbind()
 * later sets every one of those fields back to null. Each instance serves one target and can be
 * unbound only once.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class AppealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and read by unbind(); null means the bindings were already cleared.
   */
  private AppealDetailActivity target;

  @UiThread
  public AppealDetailActivity_ViewBinding(AppealDetailActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealDetailActivity_ViewBinding(AppealDetailActivity target, View source) {
    this.target = target;

    target.mHeadLeft = Utils.findRequiredViewAsType(source, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    target.mHeadRightText = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'mHeadRightText'", TextView.class);
    target.mTvAlresult = Utils.findRequiredViewAsType(source, R.id.tv_alresult, "field 'mTvAlresult'", TextView.class);
    target.mTvAltime = Utils.findRequiredViewAsType(source, R.id.tv_altime, "field 'mTvAltime'", TextView.class);
    target.mTvAlcontent = Utils.findRequiredViewAsType(source, R.id.tv_alcontent, "field 'mTvAlcontent'", TextView.class);
    target.mTvAlscore = Utils.findRequiredViewAsType(source, R.id.tv_alscore, "field 'mTvAlscore'", TextView.class);
    target.mTvMinustime = Utils.findRequiredViewAsType(source, R.id.tv_minustime, "field 'mTvMinustime'", TextView.class);
    target.mTvAlreason = Utils.findRequiredViewAsType(source, R.id.tv_alreason, "field 'mTvAlreason'", TextView.class);
    target.mTvAleject = Utils.findRequiredViewAsType(source, R.id.tv_alreject, "field 'mTvAleject'", TextView.class);
    target.mIvImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'mIvImg1'", ImageView.class);
    target.mIvImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'mIvImg2'", ImageView.class);
    target.mIvImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img3, "field 'mIvImg3'", ImageView.class);
    target.mLlImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'mLlImg'", LinearLayout.class);
  }

  /**
   * Must run on the target that was bound; afterwards the activity's view fields are null and must
   * not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppealDetailActivity target = this.target;
    // A second unbind() fails here rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding never holds
    // the activity after unbind.
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadTitle = null;
    target.mHeadRightText = null;
    target.mTvAlresult = null;
    target.mTvAltime = null;
    target.mTvAlcontent = null;
    target.mTvAlscore = null;
    target.mTvMinustime = null;
    target.mTvAlreason = null;
    target.mTvAleject = null;
    target.mIvImg1 = null;
    target.mIvImg2 = null;
    target.mIvImg3 = null;
    target.mLlImg = null;
  }
}
