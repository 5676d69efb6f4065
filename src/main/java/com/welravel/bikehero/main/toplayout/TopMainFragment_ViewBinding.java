/*
 * Binds the fragment's RecyclerView field to rv_top in the inflated view and clears it again on
 * unbind. The target reference is dropped first, so a second unbind call throws instead of running
 * twice.
 */
package com.welravel.bikehero.main.toplayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class TopMainFragment_ViewBinding implements Unbinder {
    private TopMainFragment target;

    @UiThread
    public TopMainFragment_ViewBinding(TopMainFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType needs rv_top to exist in the source view as a RecyclerView.
        target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        TopMainFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvTop = null;
        }
    }
}
