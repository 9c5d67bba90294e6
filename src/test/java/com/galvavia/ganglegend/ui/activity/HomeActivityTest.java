/*
 * Robolectric tests of HomeActivity's start screen: buttons, music and sharing, the store links,
 * when the rate prompt appears, and pressing back twice to exit. Each test starts from setUp,
 * which stops any studio site and resets the device through HomeRun. next idles the main looper
 * and reads the data of the next started activity. gms registers a Play services package, which
 * switches the links from the web store to the market scheme.
 */
package com.galvavia.ganglegend.ui.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.support.v4.app.DialogFragment;

import com.galvavia.ganglegend.R;
import com.galvavia.ganglegend.helper.MusicSoundHelper;
import com.galvavia.ganglegend.helper.SharedPrefHelper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    static final String APP = "details?id=com.galvavia.ganglegend", HTTP = "https://play.google.com/store/apps/";
    Application app = RuntimeEnvironment.getApplication();

    /**
     * No studio site runs during these tests.
     */
    @Before public void setUp() throws Exception { HomeRun.stopSite(); HomeRun.device(); }

    String next() {
        // Runs posted work first, so any activity it starts has been recorded.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity().getDataString(); }

    void gms() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    @Test public void start() {
        SharedPrefHelper prefs = new SharedPrefHelper(app);
        // Seeded before launch; by the share check the stored name has its second word replaced by
        // five asterisks.
        prefs.setMobileName("Big idiot");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).create().start();
        HomeActivity home = c.get();
        // The play button is already animated after onStart, before resume.
        assertNotNull(home.mBtnPlay.getAnimation());
        c.postCreate(null).resume().visible();
        ShadowLooper.idleMainLooper();
        // Every home button must be shown and clickable once the activity is visible.
        for(int id : new int[]{R.id.btn_play, R.id.btn_podium, R.id.btn_chalenge, R.id.btn_rate, R.id.btn_home_no_ads,
                R.id.btn_param, R.id.btn_drgames, R.id.btn_share})
            assertTrue(home.findViewById(id).isShown() && home.findViewById(id).isClickable());
        MusicSoundHelper music = MusicSoundHelper.getInstance();
        // Reads the helper singleton's private player; HomeRun.device registered the media info
        // the shadow player needs to play the music.
        assertTrue(((MediaPlayer) getField(music, "mMusic")).isPlaying());
        HomeRun.click(home, R.id.btn_share);
        // The share click also plays the click sound through the same helper's SoundPool.
        assertTrue(shadowOf((SoundPool) getField(music, "mSoundPool")).wasResourcePlayed(R.raw.click));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the web details link, here with no Play services installed.
        assertEquals(HTTP + APP, share.getStringExtra(Intent.EXTRA_TEXT));
        // The name is masked by now, although it was stored as "Big idiot".
        assertEquals("Big *****", prefs.getMobileName());
        prefs.setMobileName("idiot");
        HomeRun.launch();
        // After a relaunch, the single-word name stored just before is still unchanged.
        assertEquals("idiot", prefs.getMobileName());
    }

    @Test public void links() {
        HomeActivity home = HomeRun.launch();
        HomeRun.click(home, R.id.btn_rate);
        // Without Play services both buttons open https store pages.
        assertEquals(HTTP + APP, next());
        HomeRun.click(home, R.id.btn_drgames);
        assertEquals(HTTP + "developer?id=Example+Studio", next());
        gms();
        HomeRun.click(home, R.id.btn_rate);
        // With Play services the same buttons use the market scheme, and the developer link
        // becomes a publisher search.
        assertEquals("market://" + APP, next());
        HomeRun.click(home, R.id.btn_drgames);
        assertEquals("market://search?q=pub:Example Studio", next());
    }

    /**
     * The review dialog fragment after idling, or null while none is shown.
     */
    DialogFragment review(ActivityController<HomeActivity> c) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("ReviewDialogFragment");
    }

    @Test public void ratePrompt() {
        gms();
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        // Five checks find no prompt: one after setup and one after each of four pause-resume
        // cycles. The loop update runs after each check, so a fifth cycle happens before the next
        // line, where the prompt is finally up.
        for(int i = 1; i < 6; i++, c.pause().resume()) assertNull(review(c));
        ((AlertDialog) review(c).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the prompt opens the market details page.
        assertEquals("market://" + APP, next());
        // After a positive answer the prompt stays away through six more cycles, and the last
        // check confirms it.
        for(int i = 0; i < 6; i++, c.pause().resume()) assertNull(review(c));
        assertNull(review(c));
    }

    @Test public void back() {
        HomeActivity home = HomeRun.launch();
        // The first back press only shows the press-again toast.
        home.onBackPressed();
        assertEquals(home.getString(R.string.pressAgainToExit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Five seconds on the main looper clock outlast the exit window, so the next press starts
        // over.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
        // Cleared so the next assertion can only see a toast from the next press.
        ShadowToast.reset();
        home.onBackPressed();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(home.isFinishing());
        // A second press right after the toast finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
