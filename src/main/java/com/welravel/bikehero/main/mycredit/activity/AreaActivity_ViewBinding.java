/*
 * Binds six views of an AreaActivity into its fields by resource id. It also sends clicks on
 * head_left and iv_village_delete to the activity's onViewClick, which tells them apart by view
 * id. unbind() sets the fields to null and removes both click listeners, so the views stop calling
 * back into the activity. Each instance can be unbound only once.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  /**
   * The clickable views are kept so unbind() can take their listeners off.
   */
  private View headLeftView;

  private View ivVillageDeleteView;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    target.etSerchVillage = Utils.findRequiredViewAsType(source, R.id.et_serch_village, "field 'etSerchVillage'", EditText.class);
    target.rlSerch = Utils.findRequiredViewAsType(source, R.id.rl_serch, "field 'rlSerch'", RelativeLayout.class);
    target.rvSerchVillage = Utils.findRequiredViewAsType(source, R.id.rv_serch_village, "field 'rvSerchVillage'", RecyclerView.class);
    target.tvAreades = Utils.findRequiredViewAsType(source, R.id.tv_areades, "field 'tvAreades'", TextView.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_left, "method 'onViewClick'");
    headLeftView = view;
    // ButterKnife's DebouncingOnClickListener forwards a click to doClick but drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Both click ids go to the same method, whose switch on the view id picks the action.
    view = Utils.findRequiredView(source, R.id.iv_village_delete, "method 'onViewClick'");
    ivVillageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActivity target = this.target;
    // A second unbind() fails here instead of dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSerchVillage = null;
    target.rlSerch = null;
    target.rvSerchVillage = null;
    target.tvAreades = null;
    target.headTitle = null;
    target.rvArea = null;

    // Removing the listeners ends the views' references to the activity through the anonymous
    // classes.
    headLeftView.setOnClickListener(null);
    headLeftView = null;
    ivVillageDeleteView.setOnClickListener(null);
    ivVillageDeleteView = null;
  }
}
