/*
 * Fills DiscountCardDialog's three view fields from a source view, and nulls them again on unbind.
 * The one-argument constructor uses the dialog window's decor view as the source, so the content
 * must already be set.
 */
package com.welravel.bikehero.main.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class DiscountCardDialog_ViewBinding implements Unbinder
{
    private DiscountCardDialog target;

    @UiThread
    public DiscountCardDialog_ViewBinding(DiscountCardDialog target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountCardDialog_ViewBinding(DiscountCardDialog target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the field name
        // in the message identifies which one.
        target.mTvScardDes = Utils.findRequiredViewAsType(source, R.id.tv_scard_des, "field 'mTvScardDes'", TextView.class);
        target.mTvBttext = Utils.findRequiredViewAsType(source, R.id.tv_bttext, "field 'mTvBttext'", TextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        DiscountCardDialog target = this.target;
        // Unbind works once only; a second call throws, because target was cleared to null by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvScardDes = null;
        target.mTvBttext = null;
        target.mIvClose = null;
    }
}
