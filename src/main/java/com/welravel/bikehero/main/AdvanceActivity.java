/*
 * Decodes the most recently modified file of the start-page folder into the image view. It then
 * opens the map home after a delay or when the user skips, and a single Runnable does the move in
 * both cases.
 */
package com.welravel.bikehero.main;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.utils.MyUtils;

import java.io.File;

/**
 * The start-page advert: shows the newest saved start-page image for 3 s, or until skipped,
 * then opens the map home.
 */
public class AdvanceActivity extends Activity {
    private final Handler mHandler = new Handler();
    private final Runnable mToMain = new Runnable() {
        @Override
        public void run() {
            ActivityController.startMain(AdvanceActivity.this);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance);
        File newest = null;
        for (File file : MyUtils.fileIsHave().listFiles()) {
            // Ties keep the earlier listed file, since only a strictly newer time replaces it.
            if (newest == null || file.lastModified() > newest.lastModified()) {
                newest = file;
            }
        }
        ((ImageView) findViewById(R.id.advance_image)).setImageBitmap(BitmapFactory.decodeFile(newest.getAbsolutePath()));
        findViewById(R.id.advance_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending post first, so the map home is not opened a second time.
                mHandler.removeCallbacks(mToMain);
                mToMain.run();
            }
        });
        mHandler.postDelayed(mToMain, 3000);
    }

    @Override
    protected void onDestroy() {
        // Cancels the post so a screen already closed does not open the map home later.
        mHandler.removeCallbacks(mToMain);
        super.onDestroy();
    }
}
