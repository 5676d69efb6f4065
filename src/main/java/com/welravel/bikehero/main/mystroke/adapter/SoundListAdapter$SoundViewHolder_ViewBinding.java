/*
 * Connects a SoundViewHolder's text and icon fields to the sound_text and sound_icon views of one
 * row, and clears both on unbind.
 */
package com.welravel.bikehero.main.mystroke.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.bikehero.R;

public class SoundListAdapter$SoundViewHolder_ViewBinding implements Unbinder {
    private SoundListAdapter.SoundViewHolder target;

    @UiThread
    public SoundListAdapter$SoundViewHolder_ViewBinding(SoundListAdapter.SoundViewHolder target, View source) {
        // target is kept so that unbind can later clear the fields of this same holder.
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class.
        target.mSoundText = Utils.findRequiredViewAsType(source, R.id.sound_text, "field 'mSoundText'", TextView.class);
        target.mSoundIcon = Utils.findRequiredViewAsType(source, R.id.sound_icon, "field 'mSoundIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundListAdapter.SoundViewHolder target = this.target;
        // A second unbind throws, because target is nulled just below this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSoundText = null;
        target.mSoundIcon = null;
    }
}
