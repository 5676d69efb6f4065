package com.welravel.bikehero;

import android.app.Activity;

import com.welravel.bikehero.main.FilterGuideActivity;
import com.welravel.bikehero.main.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: the server stand-in, then MyApplication and the launcher under Robolectric,
 * following each screen it opens and printing it with its visible texts.
 * Run: mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void run() throws Exception {
        AppDriver.server();
        Activity screen = AppDriver.start(WelcomeActivity.class);
        for (int i = 0; i < 5 && screen != null; i++) {
            AppDriver.run(2500);
            System.out.println("== " + screen.getClass().getName());
            for (String text : AppDriver.texts(screen)) {
                System.out.println("   " + text);
            }
            if (screen instanceof FilterGuideActivity) {
                screen.findViewById(R.id.guide_start).performClick();
            }
            screen = AppDriver.next();
        }
    }
}
