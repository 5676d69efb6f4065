/*
 * Stand-in for MobSDK (ShareSDK's core, not served): a plain stand-in that lets the code run.
 * There is no share service here, so init has nothing to set up.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
