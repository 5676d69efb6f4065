/*
 * Connects BikeSubmitActivity's annotated fields to views in its layout, routes five of those
 * views to onViewClicked, and undoes both on unbind. The one-argument constructor uses the
 * window's decor view as the root for lookups. The two-argument constructor resolves each id,
 * casts the view to the field type and keeps each clickable view so its listener can be removed
 * later. unbind may run once: it nulls the target reference, clears all fourteen fields and the
 * five listeners, and a second call throws.
 */
package com.welravel.bikehero.main.myinvate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class BikeSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null means the bindings are already gone.
     */
    private BikeSubmitActivity target;

    /**
     * Kept only so unbind can detach the click listeners set here.
     */
    private View headLeftView;
    private View scanCodeView;
    private View getLocationView;
    private View isSaveBikeView;
    private View completeView;

    @UiThread
    public BikeSubmitActivity_ViewBinding(BikeSubmitActivity target) {
        // Activity content lives under the decor view, so every id is searched from there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BikeSubmitActivity_ViewBinding(final BikeSubmitActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing, so a layout
        // without head_left stops binding at this point.
        view = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft' and method 'onViewClicked'");
        target.mHeadLeft = Utils.castView(view, R.id.head_left, "field 'mHeadLeft'", ImageView.class);
        headLeftView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until a reset, posted
        // after the first click, has run. A quick double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and cast in one step.
        target.mHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'mHeadTitle'", TextView.class);
        target.mSyscode = Utils.findRequiredViewAsType(source, R.id.syscode, "field 'mSyscode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.scan_code, "field 'mScanCode' and method 'onViewClicked'");
        target.mScanCode = Utils.castView(view, R.id.scan_code, "field 'mScanCode'", ImageView.class);
        scanCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRemindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'mRemindText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.get_location, "field 'mGetLocation' and method 'onViewClicked'");
        target.mGetLocation = Utils.castView(view, R.id.get_location, "field 'mGetLocation'", LinearLayout.class);
        getLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLocationText1 = Utils.findRequiredViewAsType(source, R.id.location_text1, "field 'mLocationText1'", TextView.class);
        target.mLocationText2 = Utils.findRequiredViewAsType(source, R.id.location_text2, "field 'mLocationText2'", EditText.class);
        target.mMyReceycleview = Utils.findRequiredViewAsType(source, R.id.my_receycleview, "field 'mMyReceycleview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.is_save_bike, "field 'mIsSaveBike' and method 'onViewClicked'");
        target.mIsSaveBike = Utils.castView(view, R.id.is_save_bike, "field 'mIsSaveBike'", ImageView.class);
        isSaveBikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // complete's listener leads to onViewClicked, which starts submitData.
        view = Utils.findRequiredView(source, R.id.complete, "field 'mComplete' and method 'onViewClicked'");
        target.mComplete = Utils.castView(view, R.id.complete, "field 'mComplete'", TextView.class);
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlComplete = Utils.findRequiredViewAsType(source, R.id.rl_complete, "field 'mRlComplete'", RelativeLayout.class);
        target.mRemindPicture = Utils.findRequiredViewAsType(source, R.id.remind_picture, "field 'mRemindPicture'", TextView.class);
        target.mIsSaveText = Utils.findRequiredViewAsType(source, R.id.is_save_text, "field 'mIsSaveText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BikeSubmitActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mHeadLeft = null;
        target.mHeadTitle = null;
        target.mSyscode = null;
        target.mScanCode = null;
        target.mRemindText = null;
        target.mGetLocation = null;
        target.mLocationText1 = null;
        target.mLocationText2 = null;
        target.mMyReceycleview = null;
        target.mIsSaveBike = null;
        target.mComplete = null;
        target.mRlComplete = null;
        target.mRemindPicture = null;
        target.mIsSaveText = null;

        // Each listener captures target, so it is removed before the stored view reference is
        // dropped.
        headLeftView.setOnClickListener(null);
        headLeftView = null;
        scanCodeView.setOnClickListener(null);
        scanCodeView = null;
        getLocationView.setOnClickListener(null);
        getLocationView = null;
        isSaveBikeView.setOnClickListener(null);
        isSaveBikeView = null;
        completeView.setOnClickListener(null);
        completeView = null;
    }
}
