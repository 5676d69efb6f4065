/*
 * Shows a payment success dialog with two choices. The view-cards choice sends event 127, opens
 * MemberListActivity and closes the dialog. The ride-now choice sends event 128, closes the dialog
 * and finishes the host activity. An Activity is required, not a plain Context, because the ride
 * choice calls finish on it.
 */
package com.welravel.bikehero.main.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PaySucessDialog extends AlertDialog implements View.OnClickListener
{
    private Activity context;

    public PaySucessDialog(Activity context)
    {
        // Uses the translucent theme variant without animation.
        super(context, R.style.TranslucentThemeNoAnim);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paysucess);
        initView();

    }

    private void initView()
    {
        // Dialog findViewById searches the content set just before, so this must follow
        // setContentView; a missing id gives null, and the listener call below then throws.
        TextView tv_tomycard = (TextView) findViewById(R.id.tv_tomycard);
        TextView tv_toride = (TextView) findViewById(R.id.tv_toride);
        tv_tomycard.setOnClickListener(this);
        tv_toride.setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.tv_tomycard:
                SensorsUtils.buttonClick("127", "look_indent_click");
                Intent intent = new Intent(context,MemberListActivity.class);
                // Started from the host activity, which stays open behind the new screen.
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.tv_toride:
                SensorsUtils.buttonClick("128", "immediately_ride_click");
                dismiss();
                // The dialog is dismissed first, then the host activity that showed it is
                // finished.
                context.finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
