/*
 * Checks which screen follows Welcome on three kinds of launch, advancing the program's clock with
 * AppDriver.run and taking each newly started screen with AppDriver.next. A first launch stores
 * the server's system parameters and shows the guide, whose start button leads to the map home and
 * stores the guide flag as false. A later launch, with the flag already false and a saved advert
 * image, shows the advert first. With the server stopped, Welcome still ends at the map home.
 */
package com.welravel.bikehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.welravel.bikehero.main.AdvanceActivity;
import com.welravel.bikehero.main.FilterGuideActivity;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.WelcomeActivity;
import com.welravel.bikehero.utils.MyUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vc.thinker.tools.b.SpUtils;

/** The program's start: Welcome, then the guide, the advert or the map home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchSavesSystemParamsThenGuideThenMapHome() throws Exception {
        AppDriver.server();
        AppDriver.start(WelcomeActivity.class);
        AppDriver.run(4000);
        assertEquals("4000000000", MyUtils.getSystemData().getContactMobile());

        Activity guide = AppDriver.next();
        assertTrue(guide instanceof FilterGuideActivity);
        guide.findViewById(R.id.guide_start).performClick();
        assertTrue(AppDriver.next() instanceof MainActivity);
        // The flag is read with a default of true, so reading false shows that the click stored
        // it.
        assertEquals(false, SpUtils.getBoolean(guide, "is_show_guide_activity", true));
    }

    @Test
    public void laterLaunchShowsSavedAdvertThenMapHome() throws Exception {
        AppDriver.server();
        // A false guide flag and an empty 1.jpg in the advert folder set up the later-launch path
        // before Welcome starts.
        SpUtils.put(RuntimeEnvironment.getApplication(), "is_show_guide_activity", false);
        File dir = MyUtils.fileIsHave();
        dir.mkdirs();
        new FileOutputStream(new File(dir, "1.jpg")).close();

        AppDriver.start(WelcomeActivity.class);
        AppDriver.run(4000);
        Activity advance = AppDriver.next();
        assertTrue(String.valueOf(advance), advance instanceof AdvanceActivity);
        // 3.5 s of program time pass on the advert before the map home must have been started.
        AppDriver.run(3500);
        assertTrue(AppDriver.next() instanceof MainActivity);
    }

    @Test
    public void serverDownGoesToMapHome() throws Exception {
        AppDriver.stopServer();
        AppDriver.start(WelcomeActivity.class);
        AppDriver.run(4000);
        Activity next = AppDriver.next();
        assertNotNull(next);
        assertTrue(next instanceof MainActivity);
    }
}
