/*
 * Drives the Bluetooth unlock screen and checks that it builds a single content view and stays
 * open. It then sets the overseas flag, so the splash screen, after 3.5 s of run time, is expected
 * to lead to MainActivity2.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.evdetra.bike.activity.BlueToothUnlockActivity;
import com.evdetra.bike.activity.MainActivity2;
import com.evdetra.bike.activity.SplashActivity;
import com.evdetra.ble.GlobalVars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The other version's Bluetooth unlock screen and its overseas home. */
@RunWith(RobolectricTestRunner.class)
public class EvdetraOtherScreensTest {

    @Test
    public void theBluetoothUnlockScreenOpensAndTheSplashOpensTheOverseasHome() throws Exception {
        Activity unlock = AppDriver.start(BlueToothUnlockActivity.class);
        ViewGroup content = unlock.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertFalse(unlock.isFinishing());

        // GlobalVars.isOverseas is static and shared by every test in the run, so it is set only
        // around the splash run and reset in finally, even when starting the splash throws.
        GlobalVars.isOverseas = true;
        try {
            AppDriver.server();
            AppDriver.start(SplashActivity.class);
            AppDriver.run(3500);
        } finally {
            GlobalVars.isOverseas = false;
        }
        Activity home = AppDriver.next();
        assertTrue(String.valueOf(home), home instanceof MainActivity2);
        assertFalse(home.isFinishing());
    }
}
