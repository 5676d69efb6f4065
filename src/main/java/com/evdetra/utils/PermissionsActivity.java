/*
 * Callers start it through startActivityForResult, with the permission list as an extra. onCreate
 * requests the permissions at once, and onRequestPermissionsResult turns the answers into a result
 * code and finishes. The caller then reads the outcome in its own onActivityResult under the
 * request code it passed.
 */
package com.evdetra.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the permissions it is given and returns RESULT_OK when all were granted, else
 * RESULT_CANCELED.
 */
public class PermissionsActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "com.evdetra.utils.permissions";
    private static final int PERMISSION_REQUEST_CODE = 0;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Request code 0 is private to this activity and unrelated to the caller's requestCode.
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array, which the system gives when the request is interrupted, counts as
        // refusal; otherwise a single denial is enough to cancel.
        int result = grantResults.length > 0 ? RESULT_OK : RESULT_CANCELED;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                result = RESULT_CANCELED;
            }
        }
        setResult(result);
        finish();
    }
}
