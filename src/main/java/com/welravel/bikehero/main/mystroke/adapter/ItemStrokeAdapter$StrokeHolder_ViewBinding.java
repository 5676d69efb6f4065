/*
 * Connects a StrokeHolder's six view fields to the views with matching ids inside one row view,
 * and nulls them all again on unbind. The holder is kept in target between the two calls.
 */
package com.welravel.bikehero.main.mystroke.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class ItemStrokeAdapter$StrokeHolder_ViewBinding implements Unbinder {
    private ItemStrokeAdapter.StrokeHolder target;

    @UiThread
    public ItemStrokeAdapter$StrokeHolder_ViewBinding(ItemStrokeAdapter.StrokeHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class; the quoted field name goes into that error message.
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
        target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mCvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'mCvItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemStrokeAdapter.StrokeHolder target = this.target;
        // unbind works once per binding: target is cleared right after this check, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTime = null;
        target.mCode = null;
        target.mTvDiscount = null;
        target.mMoney = null;
        target.mImageView = null;
        target.mCvItem = null;
    }
}
