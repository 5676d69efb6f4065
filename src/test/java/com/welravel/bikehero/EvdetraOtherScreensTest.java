package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;

import com.evdetra.bike.activity.BlueToothUnlockActivity;
import com.evdetra.bike.activity.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The other version's Bluetooth unlock screen and its overseas home. */
@RunWith(RobolectricTestRunner.class)
public class EvdetraOtherScreensTest {

    @Test
    public void bluetoothUnlockScreenAndOverseasHomeOpen() throws Exception {
        Activity unlock = AppDriver.start(BlueToothUnlockActivity.class);
        ViewGroup content = unlock.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertFalse(unlock.isFinishing());

        Activity home = AppDriver.start(MainActivity2.class);
        assertFalse(home.isFinishing());
    }
}
