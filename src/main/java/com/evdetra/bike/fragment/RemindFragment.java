/*
 * Shows the static fragment_remind layout, with no data or behaviour of its own.
 */
package com.evdetra.bike.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdetra.bike.hero.R;

/**
 * The "reminders" tab of MyMessageActivity.
 */
public class RemindFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container, so the root's layout params are not applied.
        return inflater.inflate(R.layout.fragment_remind, null);
    }
}
