/*
 * Shows the force_finsh layout, whose call view passes a fixed service number to
 * PhoneUtils.callPhone when tapped and then reports the click to the analytics helper. No getters
 * are exposed, so this click behaviour is set entirely inside onCreate.
 */
package com.welravel.bikehero.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.tools.utils.PhoneUtils;

public class ForceFinshDialog extends AlertDialog {

    private Context mContext;
    public ForceFinshDialog(Context context) {
        super(context, R.style.myDialog);
        mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_finsh);
        TextView call = findViewById(R.id.call_id);
        call.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                PhoneUtils.callPhone(mContext, "4000000000");
                // Tracking runs after the phone call, so the click is recorded only once callPhone
                // has returned normally.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
