package com.galvavia.ganglegend.ui.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.support.v4.app.DialogFragment;

import app.App;
import com.galvavia.ganglegend.R;
import de.greenrobot.event.EventBus;
import java.lang.reflect.Proxy;
import java.util.*;
import jib.googlegms.inapp.InAppTools;
import jib.googlegms.inapp.listeners.ListenerInAppConnected;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInBillingTest {
    List<String> events = new ArrayList<>();

    /**
     * An Object parameter lets EventBus deliver every event type here, not just the sign-in ones.
     */
    public void onEvent(Object e) { events.add(e.getClass().getSimpleName()); }

    @Before public void setUp() throws Exception {
        HomeRun.device();
        EventBus.getDefault().register(this);
    }

    /**
     * Needs a signed-out home: the first click must start no screen and the second starts the
     * games screen, e.g. btn_podium gives request code 100 and an action ending in LEADERBOARDS.
     */
    void signIn(HomeActivity home, int button, int code, String action) {
        assertFalse(home.isSignedIn());
        HomeRun.click(home, button);
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        HomeRun.click(home, button);
        IntentForResult r = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(code, r.requestCode);
        assertTrue(r.intent.getAction().endsWith(action));
    }

    @Test public void signInAndGames() {
        HomeActivity home = HomeRun.launch();
        signIn(home, R.id.btn_podium, 100, "LEADERBOARDS");
        // These saved values let the next launch start signed in, as the assertion after it
        // checks.
        SharedPreferences p = home.getSharedPreferences("game", 0);
        assertTrue(p.getBoolean("connected", false));
        assertEquals("local_player", p.getString("idGoogleClient", null));
        home = HomeRun.launch();
        assertTrue(home.isSignedIn());
        // The settings dialog's disconnect button signs out, so the achievements button must go
        // through the full two-click flow again.
        HomeRun.click(home, R.id.btn_param);
        ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SettingsDialogFragment"))
                .getDialog().findViewById(R.id.settings_disconnect).performClick();
        assertFalse(home.isSignedIn());
        signIn(HomeRun.launch(), R.id.btn_chalenge, 200, "ACHIEVEMENTS");
        assertEquals(Arrays.asList("OnlineSignInFailed", "OnlineSignInSucceeded", "OnlineSignInSucceeded",
                "OnlineSignInFailed", "OnlineSignInSucceeded"), events);
    }

    @Test public void removeAds() {
        HomeActivity home = HomeRun.launch();
        HomeRun.click(home, R.id.btn_home_no_ads);
        // Result code 0 is Activity.RESULT_CANCELED, so the purchase is abandoned and the ads
        // stay.
        home.onActivityResult(shadowOf(home).getLastIntentSenderRequest().requestCode, 0, null);
        assertFalse(App.getCurrentUser(home).isAdsRemoved());
        HomeRun.billing.markOwned("remove_ads");
        home = HomeRun.launch();
        assertTrue(App.getCurrentUser(home).isAdsRemoved());
        App.getCurrentUser(home).setAdsRemoved(false);
        // Once the item is owned, the click starts no purchase screen yet turns the flag back on.
        HomeRun.click(home, R.id.btn_home_no_ads);
        assertNull(shadowOf(home).getLastIntentSenderRequest());
        assertTrue(App.getCurrentUser(home).isAdsRemoved());
    }

    @Test public void noBilling() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        ListenerInAppConnected l = (ListenerInAppConnected) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ListenerInAppConnected.class}, (p, m, a) -> calls.add(m.getName()));
        // The store's service binds to a null binder, so no billing interface can be had from it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "x"), null);
        for(int i = 0; i < 2; i++) {
            // The second round instead refuses the bind and makes unbind throw
            // IllegalArgumentException; each round must end in exactly one onInAppNotAvailable.
            if(i == 1) {
                shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
                shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
            }
            ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity home = c.get();
            new InAppTools(home, l).connect();
            HomeRun.click(home, R.id.btn_home_no_ads);
            assertNull(shadowOf(home).getLastIntentSenderRequest());
            assertFalse(App.getCurrentUser(home).isAdsRemoved());
            // Tearing the activity down each round lets the next round start from a fresh one.
            c.pause().stop().destroy();
        }
        assertEquals(Arrays.asList("onInAppNotAvailable", "onInAppNotAvailable"), calls);
    }
}
