/*
 * Connects AccompanyListActivity's annotated fields and click handler to views found under a
 * source view, and undoes that in unbind. The constructor looks up each view by id and casts it
 * into the matching field. For the back button and the empty view it also installs a debounced
 * listener that forwards to onViewClicked. unbind clears the fields and listeners and may run only
 * once.
 */
package com.welravel.bikehero.main.bindcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AccompanyListActivity_ViewBinding implements Unbinder {
    private AccompanyListActivity target;

    private View headLeftClickView;
    private View emptyClickView;

    @UiThread
    public AccompanyListActivity_ViewBinding(AccompanyListActivity mActivity) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(mActivity, mActivity.getWindow().getDecorView());
    }

    @UiThread
    public AccompanyListActivity_ViewBinding(final AccompanyListActivity target, View source) {
        this.target = target;
        View view;
        // Throws if the id is missing; the description text names the field and method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
        target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
        // Kept so unbind can detach this listener after the field on the target is cleared.
        headLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list needs no click listener, so lookup and cast happen in one step.
        target.mPmrvAccompany = Utils.findRequiredViewAsType(source,R.id.pmrv_accompany, "field 'mPmrvAccompany'", PullLoadMoreRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView' and method 'onViewClicked'");
        target.mEmptyView = Utils.castView(view, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
        emptyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccompanyListActivity target = this.target;
        // The first unbind sets target to null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadLeft = null;
        target.mPmrvAccompany = null;
        target.mEmptyView = null;

        // Removing the listeners drops their references to the activity.
        headLeftClickView.setOnClickListener(null);
        headLeftClickView = null;
        emptyClickView.setOnClickListener(null);
        emptyClickView = null;
    }
}
