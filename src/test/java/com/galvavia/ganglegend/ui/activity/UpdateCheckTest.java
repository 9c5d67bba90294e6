/*
 * Checks the home screen's update check against the local site. A newer version for this app shows
 * UpdateDialogFragment, cancelable unless mandatory, while other fields only change ad values, and
 * a stopped site shows nothing. start builds a fresh data folder from the site's apps.properties
 * plus extra lines and points the studio.site.data property at it before launching. tearDown
 * clears the property so other tests read the default data.
 */
package com.galvavia.ganglegend.ui.activity;

import android.support.v4.app.DialogFragment;

import java.io.File;
import java.nio.file.*;
import jib.ads.AdsToolsValues;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    HomeActivity home;

    @Before public void setUp() throws Exception {
        HomeRun.startSite();
        HomeRun.device();
    }

    @After public void tearDown() { System.clearProperty("studio.site.data"); }

    // Starts HomeActivity with the site's data plus ";field=value" lines for this app
    void start(String data) throws Exception {
        File dir = tmp.newFolder();
        // For example ";version=2;mandatory=1" appends "com.galvavia.ganglegend.version=2" and
        // "com.galvavia.ganglegend.mandatory=1", each on a line of its own.
        Files.write(dir.toPath().resolve("apps.properties"), (new String(Files.readAllBytes(Paths.get("stubs/site/data/apps.properties")))
                + data.replace(";", "\ncom.galvavia.ganglegend.")).getBytes());
        System.setProperty("studio.site.data", dir.getPath());
        home = HomeRun.launch();
    }

    DialogFragment dialog() { return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"); }

    void none() throws Exception {
        // The wait lets the background check finish, and idling the main looper runs any dialog it
        // posted, so an absent dialog is not just a late one.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(dialog());
    }

    @Test public void update() throws Exception {
        for(int m = 0; m < 2; m++) {
            start(";version=2;mandatory=" + m);
            HomeRun.await(() -> dialog() != null);
            assertTrue(dialog().getDialog().isShowing());
            assertEquals(m == 0, dialog().isCancelable());
            assertEquals(home.getPackageName(), dialog().getArguments().getString("packageName"));
        }
        start(";maxClosedSimilarApp=7;autoPromotionActive=0");
        AdsToolsValues v = AdsToolsValues.getInstance(home);
        HomeRun.await(() -> v.getMaxClosedSimilarApp() == 7);
        assertFalse(v.isAutoPromotionActive());
        none();
        HomeRun.stopSite();
        start("");
        none();
    }
}
