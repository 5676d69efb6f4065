/*
 * Connects CreditListActivity's annotated fields to views in its layout and sends clicks on four
 * of them (the back icon and the three tabs) to onViewClicked. The constructor looks up each view,
 * casts it into the target's field and keeps the clickable views. unbind reverses all of this and
 * may run only once.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CreditListActivity_ViewBinding implements Unbinder {
  private CreditListActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131165356;

  private View view2131165833;

  private View view2131165832;

  private View view2131165834;

  @UiThread
  public CreditListActivity_ViewBinding(CreditListActivity target) {
    // Looks views up from the window's decor view, so this constructor needs setContentView to
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditListActivity_ViewBinding(final CreditListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
    target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
    view2131165356 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler only get a typed lookup.
    target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_listall, "field 'mTvListall' and method 'onViewClicked'");
    target.mTvListall = Utils.castView(view, R.id.tv_listall, "field 'mTvListall'", TextView.class);
    view2131165833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listadd, "field 'mTvListadd' and method 'onViewClicked'");
    target.mTvListadd = Utils.castView(view, R.id.tv_listadd, "field 'mTvListadd'", TextView.class);
    view2131165832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_listminus, "field 'mTvListminus' and method 'onViewClicked'");
    target.mTvListminus = Utils.castView(view, R.id.tv_listminus, "field 'mTvListminus'", TextView.class);
    view2131165834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvCreditlist = Utils.findRequiredViewAsType(source, R.id.rv_creditlist, "field 'mRvCreditlist'", PullLoadMoreRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadLeft = null;
    target.mHeadTitle = null;
    target.mTvListall = null;
    target.mTvListadd = null;
    target.mTvListminus = null;
    target.mRvCreditlist = null;
    target.mEmptyView = null;

    // Clearing the listeners and references stops the views from keeping the activity reachable.
    view2131165356.setOnClickListener(null);
    view2131165356 = null;
    view2131165833.setOnClickListener(null);
    view2131165833 = null;
    view2131165832.setOnClickListener(null);
    view2131165832 = null;
    view2131165834.setOnClickListener(null);
    view2131165834 = null;
  }
}
