package com.welravel.bikehero.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i_2;
import com.welravel.bikehero.R;

/**
 * Dialog with an image and two text buttons. Callers attach their listeners through the getters.
 */
public class SubmitDialog extends AlertDialog{

    private ImageView mGif;
    private TextView mLookProgress;

    private Context mContext;
    private TextView mGotoRiding;

    public SubmitDialog(Context context) {
        super(context, R.style.myDialog);

        mContext = context;
    }

    /**
     * The views exist only after setContentView, so both getters return null until the dialog is
     * first shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_item);
        mGif = (ImageView)findViewById(R.id.gif_id);
        mLookProgress = (TextView)findViewById(R.id.look_progress);
        mGotoRiding = (TextView)findViewById(R.id.goto_riding);
        i_2.b(mContext)
               .a(Integer.valueOf(R.drawable.baoxiang))
               .k()
               .a(mGif);

    }

    public TextView getLookProgress(){
        return mLookProgress;
    }

    public TextView getGotoRiding(){
        return mGotoRiding;
    }

}
