/*
 * Connects BindCardActivity's annotated fields to views under a source view. It routes the back
 * button and the start-Bluetooth view to onViewClicked through debounced listeners. Every lookup
 * is required, so a layout missing any of the five ids fails in the constructor. unbind clears the
 * fields and listeners and may run only once.
 */
package com.welravel.bikehero.main.bindcard;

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

public class BindCardActivity_ViewBinding implements Unbinder {
    private BindCardActivity target;

    private View headLeftClickView;
    private View startBlueClickView;

    @UiThread
    public BindCardActivity_ViewBinding(BindCardActivity mActivity) {
        // Searches from the window's decor view, covering the activity's whole content.
        this(mActivity, mActivity.getWindow().getDecorView());
    }

    @UiThread
    public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
        this.target = target;
        View view;
        // Throws if the id is absent, using the description text to name the field and handler in
        // the message.
        view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
        target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
        headLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title and both layouts need no listener, so each is looked up and cast in one step.
        target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_blue, "field 'mStartBlue' and method 'onViewClicked'");
        target.mStartBlue = Utils.castView(view, R.id.start_blue, "field 'mStartBlue'", TextView.class);
        // Kept only so unbind can remove this listener.
        startBlueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mNobindLayout = Utils.findRequiredViewAsType(source,R.id.nobind_layout, "field 'mNobindLayout'", LinearLayout.class);
        target.mBindedLayout = Utils.findRequiredViewAsType(source,R.id.binded_layout, "field 'mBindedLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindCardActivity target = this.target;
        // The first unbind nulls target, so a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadLeft = null;
        target.mHeadTitle = null;
        target.mStartBlue = null;
        target.mNobindLayout = null;
        target.mBindedLayout = null;

        // Removing the listeners drops their references to the activity.
        headLeftClickView.setOnClickListener(null);
        headLeftClickView = null;
        startBlueClickView.setOnClickListener(null);
        startBlueClickView = null;
    }
}
