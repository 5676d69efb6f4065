/*
 * Displays the fourthbike_item layout on the translucent theme rather than myDialog. It exposes
 * one image view so the caller decides what tapping it does.
 */
package com.welravel.bikehero.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.welravel.bikehero.R;

public class FourthBikeDialog extends AlertDialog {

    private ImageView mKnow;

    public FourthBikeDialog(Context context) {
        super(context,R.style.TranslucentTheme);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fourthbike_item);
        mKnow = findViewById(R.id.know_id);

    }

    /**
     * Null until onCreate runs on first show.
     */
    public ImageView getKnow(){
        return mKnow;
    }
}
