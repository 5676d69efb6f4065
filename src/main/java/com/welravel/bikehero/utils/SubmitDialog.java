/*
 * Shows a dialog in the myDialog style whose layout holds an animated image and two text views.
 * onCreate inflates the layout, looks up the views and has Glide play the baoxiang drawable as a
 * GIF. Callers attach their own click handlers through the two getters once show() has run
 * onCreate.
 */
package com.welravel.bikehero.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;

public class SubmitDialog extends AlertDialog{

    private ImageView mGif;
    private TextView mLookProgress;

    private Context mContext;
    private TextView mGotoRiding;

    public SubmitDialog(Context context) {
        super(context, R.style.myDialog);

        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_item);
        mGif = (ImageView)findViewById(R.id.gif_id);
        mLookProgress = (TextView)findViewById(R.id.look_progress);
        mGotoRiding = (TextView)findViewById(R.id.goto_riding);
        Glide.with(mContext)
               .load(Integer.valueOf(R.drawable.baoxiang))
               .asGif()
               .into(mGif);

    }

    /**
     * Both getters return null before the first show(), because the views are looked up in
     * onCreate.
     */
    public TextView getLookProgress(){
        return mLookProgress;
    }

    public TextView getGotoRiding(){
        return mGotoRiding;
    }

}
