/*
 * Shows a dialog with a name input and a confirm label. Both views go to callers through getters,
 * so the caller reads the input and attaches the click handling.
 */
package com.welravel.bikehero.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welravel.bikehero.R;

/**
 * 绑定卡dialog
 */
public class BindCardDialog extends  Dialog {

    private EditText mName;
    private TextView mSure;

    public BindCardDialog(Context context) {
        super(context, R.style.myDialog);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindcard_item);
        // Views are found only here, so until the dialog is first shown or created, both getters
        // return null.
        mName =findViewById(R.id.name_id);
        mSure = findViewById(R.id.sure_id);
    }

    public EditText getNameTextView(){
        return mName;
    }

    public TextView getSureTextView(){
        return mSure;
    }
}
