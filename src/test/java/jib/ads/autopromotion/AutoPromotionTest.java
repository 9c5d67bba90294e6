/*
 * Tests the promotion popups: which app gets shown, chosen from display and close counts; the
 * popup's webview, buttons, touch and SSL handling; banners; and how promotion objects are read
 * from maps and kept in preferences. Tests that need the local site start it through HomeRun and
 * then wait for popups, since popups are built only after data arrives in the background. The
 * auto-promotion popup lives on the static mInstance, and the counts live in preferences shared by
 * the static helpers, so each step in a test sees what earlier steps stored. m builds the string
 * maps that the objects and AdsToolsValues take.
 */
package jib.ads.autopromotion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.http.*;
import android.view.MotionEvent;
import android.webkit.*;
import android.widget.*;

import com.galvavia.ganglegend.ui.activity.HomeActivity;
import com.galvavia.ganglegend.ui.activity.HomeRun;

import java.nio.file.*;
import java.util.*;

import jib.ads.AdsToolsValues;
import jib.ads.autopromotion.AutoPromotionTools.AdsError;
import jib.ads.autopromotion.AutoPromotionTools.AdsFormat;
import jib.ads.autopromotion.listeners.ListenerAutoPromotion;
import jib.ads.similarapps.SimilarAppPromotionPopup;
import jib.ads.similarapps.SimilarAppTools;
import jib.app.Url;
import jib.convert.MyTime;
import jib.crypt.SecurePreferences;
import jib.library.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static jib.ads.autopromotion.AutoPromotionTools.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AutoPromotionTest {
    static final String APP = "com.example.studio.checkers";

    @Before public void setUp() throws Exception { HomeRun.device(); }

    @Test public void popupThroughHome() throws Exception {
        HomeRun.startSite();
        HomeActivity home = HomeRun.launch();
        HomeRun.await(() -> HomeRun.popup(mInstance) != null);
        AutoPromotionPopup p = HomeRun.popup(mInstance);
        // The object chosen from the site's data promotes APP.
        AutoPromotionObject o = mInstance.mAutoPromotionObjectToDisplay;
        assertEquals(APP, o.associatedUrlOrPackage);
        WebView w = HomeRun.finishPage(p);
        assertEquals(Url.GET_DEFAULT_WEBVIEW(APP), shadowOf(w).getLastLoadedUrl());
        // Showing the popup starts an activity; Robolectric does not launch it, so its intent is
        // used to build AutoPromotionActivity by hand.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Set before the activity is built so the popup it shows carries this color, as checked
        // below.
        AutoPromotionPopup.BACKGROUND_COLOR = 0xFF123456;
        Activity a = Robolectric.buildActivity(AutoPromotionActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(p.isShowing());
        assertEquals(0xFF123456, ((ColorDrawable) p.popupView.findViewById(R.id.backgroundPopup).getBackground()).getColor());
        // Showing the popup counts as one show for APP.
        assertEquals(1, getSimilarAppShownCount(home, o));
        p.popupView.findViewById(R.id.open).performClick();
        i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The open button goes to APP's store page with the autopromotion referrer and finishes
        // the host activity.
        assertTrue(i.getDataString().contains("id=" + APP + "&referrer=utm_source%3Dautopromotion"));
        assertTrue(a.isFinishing());
        int closed = getSimilarAppClosedCount(home, o);
        // Opening counts as a close too, so the count is already above zero before the close
        // button is used.
        assertTrue(closed > 0);
        p.popupView.findViewById(R.id.close).performClick();
        assertTrue(getSimilarAppClosedCount(home, o) > closed);
        // Each pass first checks that nothing has started, so a DOWN or MOVE alone opens nothing;
        // only after UP is an ACTION_VIEW started, as checked after the loop.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            w.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        home.finish();
        HomeActivity again = HomeRun.launch();
        // A new launch makes a new popup, bound to the new home rather than the finished one.
        HomeRun.await(() -> HomeRun.popup(mInstance) != p);
        assertSame(again, HomeRun.popup(mInstance).mActivity);
    }

    @Test public void sslErrorsPassOnlyForTheSite() {
        // Loading with empty arguments is enough to reach the popup's webview and its client.
        WebView w = new AutoPromotionPopup(Robolectric.setupActivity(Activity.class), null).load("", "", false).popupView.findViewById(R.id.webview);
        List<String> got = new ArrayList<>();
        SslErrorHandler h = new SslErrorHandler() {
            public void proceed() { got.add("proceed"); }
            public void cancel() { got.add("cancel"); }
        };
        // The first URL is on the site and proceeds; the second only holds the site address in its
        // query, so it is cancelled, since the address appearing anywhere in the URL is not
        // enough.
        for (String url : new String[] {Url.DRGAMES_WEBSITE(true) + "apps/x", "https://example.com/?" + Url.DRGAMES_WEBSITE(true)}) {
            w.loadUrl(url);
            shadowOf(w).getWebViewClient().onReceivedSslError(w, h, new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("a", "b", "c", "d"), url));
        }
        assertEquals(Arrays.asList("proceed", "cancel"), got);
    }

    /**
     * Launches home and waits for the similar-app popup, which must be a SimilarAppPromotionPopup
     * with a Discover button.
     */
    static AutoPromotionPopup similarPopup() throws Exception {
        HomeActivity home = HomeRun.launch();
        SimilarAppTools s = SimilarAppTools.getInstance(home);
        HomeRun.await(() -> HomeRun.popup(s) != null);
        AutoPromotionPopup p = HomeRun.popup(s);
        assertTrue(p instanceof SimilarAppPromotionPopup);
        assertEquals("Discover", ((Button) p.popupView.findViewById(R.id.open)).getText().toString());
        return p;
    }

    @Test public void similarAppWithoutSite() throws Exception {
        // The site is started and stopped again, so the similar-app popup must come up without it.
        HomeRun.startSite();
        HomeRun.stopSite();
        similarPopup();
    }

    @Test public void similarAppWhenAutoPromotionOff() throws Exception {
        Path d = Files.createTempDirectory("s");
        // The flag is off both in the site's data and in the values already held, so it stays off
        // before and after the site is read.
        Files.write(d.resolve("apps.properties"), (new String(Files.readAllBytes(Paths.get("stubs/site/data/apps.properties")))
                + "\ncom.galvavia.ganglegend.autoPromotionActive=0").getBytes());
        System.setProperty("studio.site.data", d.toString());
        AdsToolsValues.getInstance(RuntimeEnvironment.getApplication()).setValues(m("autoPromotionActive", "0"));
        try {
            HomeRun.startSite();
            AutoPromotionPopup p = similarPopup();
            // The similar-app popup sends the user to APP with the similarapp referrer and saves
            // APP as the last similar app loaded.
            assertTrue(p.urlToGo.contains(APP + "&referrer=utm_source%3Dsimilarapp"));
            assertEquals(APP, getLastSimilarAppLoaded(p.mActivity).associatedUrlOrPackage);
            for (String app : new String[] {APP, "com.example.studio.chess"})
                getPromotionsSimilarAppsPrefs(p.mActivity).putInt(app + "_closed", 4);
            SimilarAppTools s = SimilarAppTools.getInstance(p.mActivity);
            HomeRun.launch();
            HomeRun.await(() -> s.mAutoPromotionObjectToDisplay == null);
            assertSame(p, HomeRun.popup(s));
        } finally {
            System.clearProperty("studio.site.data");
        }
    }

    @Test public void similarAppChoice() {
        Activity a = Robolectric.setupActivity(Activity.class);
        // Limits for this test: an app may be shown twice and closed once.
        AdsToolsValues.getInstance(a).setValues(m("maxDisplaysSimilarApp", "2", "maxClosedSimilarApp", "1"));
        SimilarAppTools t = new SimilarAppTools(a);
        SecurePreferences p = getPromotionsSimilarAppsPrefs(a);
        AutoPromotionObject x = new AutoPromotionObject("x"), y = new AutoPromotionObject("y"), z = new AutoPromotionObject("z");
        y.dislayOnly = true;
        // y is display-only, and the list order is x, z, y.
        ArrayList<AutoPromotionObject> all = new ArrayList<>(Arrays.asList(x, z, y)), onlyX = new ArrayList<>(Arrays.asList(x));
        p.putInt("x_closed", 2);
        // x is over its close limit, but no reset has happened yet, so choosing x resets its
        // closes to 0 and blocks another reset.
        assertTrue(canResetClosedCount(a));
        assertSame(x, t.checkWhichSimilarAppCanBeDisplayed(all));
        assertEquals(0, getSimilarAppClosedCount(a, x));
        assertFalse(canResetClosedCount(a));
        // x is over the limit again with no reset left, and z is marked displayed, so the choice
        // falls to y.
        p.putInt("x_closed", 2);
        setSimilarAppDisplayed(a, z, true);
        assertSame(y, t.checkWhichSimilarAppCanBeDisplayed(all));
        // y stays eligible after being displayed and shown once, below its limit of 2 shows.
        setSimilarAppDisplayed(a, y, true);
        setIncrementSimilarAppShownCount(a, y);
        assertSame(y, t.checkWhichSimilarAppCanBeDisplayed(all));
        // At 2 shows y is out, so the choice moves to z and y's show count goes back to 0.
        setIncrementSimilarAppShownCount(a, y);
        assertSame(z, t.checkWhichSimilarAppCanBeDisplayed(all));
        assertEquals(0, getSimilarAppShownCount(a, y));
        // Alone and over its close limit, x gives null.
        assertNull(t.checkWhichSimilarAppCanBeDisplayed(onlyX));
        // A close-count date 7 days old allows a reset again, so x is chosen.
        p.putLong("closedCountDate", MyTime.getCurrentMs() - MyTime.getMsFromDays(7));
        assertSame(x, t.checkWhichSimilarAppCanBeDisplayed(onlyX));
        // AutoPromotionTools reads its own limits: y's single show reaches
        // maxDisplaysAutoPromotion of 1, so x wins though it is listed second.
        AdsToolsValues.getInstance(a).setValues(m("maxDisplaysAutoPromotion", "1", "maxClosedAutoPromotion", "5"));
        setIncrementSimilarAppShownCount(a, y);
        assertSame(x, new AutoPromotionTools(a).checkWhichSimilarAppCanBeDisplayed(new ArrayList<>(Arrays.asList(y, x))));
    }

    @Test public void banner() throws Exception {
        HomeRun.startSite();
        Activity a = Robolectric.setupActivity(Activity.class);
        LinearLayout l = new LinearLayout(a);
        l.setId(5);
        a.setContentView(l);
        List<Object> got = new ArrayList<>();
        AutoPromotionTools t = new AutoPromotionTools(a, new ListenerAutoPromotion() {
            public void onLoaded(AdsFormat f) { got.add(f); }
            public void onError(AdsFormat f, String s, AdsError e) { got.add(e); }
            public void onClick(AdsFormat f) {}
        });
        AutoPromotionObject o = new AutoPromotionObject(m("associatedPackage", APP, "urlBanner", Url.WEBSITE_APPS() + "tools/promotions/banners/" + APP + ".png"));
        // Container id 5 is the LinearLayout set above, and the loaded image goes in as its first
        // child.
        t.createBanner(5, o);
        HomeRun.await(() -> got.size() > 0);
        assertEquals(AdsFormat.BANNER, got.get(0));
        assertNotNull(((ImageView) l.getChildAt(0)).getDrawable());
        // A URL the site does not serve must report NETWORK_ERROR through the same listener.
        o.urlBanner += "x";
        t.createBanner(5, o);
        HomeRun.await(() -> got.size() > 1);
        assertEquals(AdsError.NETWORK_ERROR, got.get(1));
    }

    @Test public void objectMapSaveLoad() {
        Activity a = Robolectric.setupActivity(Activity.class);
        // associatedPackage, webview and icon are read when the main keys are missing; displayOnly
        // "1" gives true and priority "2" gives 2.
        AutoPromotionObject o = new AutoPromotionObject(m("associatedPackage", "p", "webview", "w", "icon", "i", "displayOnly", "1", "priority", "2"));
        assertEquals("p w i true 2", o.associatedUrlOrPackage + " " + o.urlPopup + " " + o.urlIcon + " " + o.dislayOnly + " " + o.priority);
        // The main keys win over the fallback ones, and here displayOnly "true" reads as false,
        // while "1" above read as true.
        o = new AutoPromotionObject(m("associatedUrlOrPackage", "q", "associatedPackage", "p", "urlPopup", "u", "webview", "w", "urlIcon", "v", "icon", "i", "displayOnly", "true"));
        assertEquals("q u v false", o.associatedUrlOrPackage + " " + o.urlPopup + " " + o.urlIcon + " " + o.dislayOnly);
        // Missing URLs default to the package's default webview and icon, and a missing priority
        // defaults to 0.
        o = new AutoPromotionObject(m("associatedUrlOrPackage", "c.x"));
        assertEquals(Url.GET_DEFAULT_WEBVIEW("c.x") + Url.GET_DEFAULT_ICON("c.x") + 0, o.urlPopup + o.urlIcon + o.priority);
        // After saving and loading, this object comes back with no banner URL and priority 1.
        AutoPromotionObject s = new AutoPromotionObject("c.x");
        s.dislayOnly = true;
        saveLastSimilarAppLoaded(a, s);
        o = getLastSimilarAppLoaded(a);
        assertEquals("c.x" + s.urlPopup + s.urlIcon + "null1true", o.associatedUrlOrPackage + o.urlPopup + o.urlIcon + o.urlBanner + o.priority + o.dislayOnly);
        String raw = a.getSharedPreferences("prefAutoPromotion", 0).getAll().toString();
        // The stored data runs past 50 characters yet shows neither the package nor a field name
        // in clear.
        assertTrue(raw.length() > 50 && !raw.contains("c.x") && !raw.contains("urlPopup"));
        setSimilarAppDisplayed(a, s, true);
        assertTrue(isSimilarAppAlreadyDisplayed(a, s));
        // Removes every stored entry whose key contains "_displayed", which clears the displayed
        // mark.
        resetSimilarAppsPreferencesContains(a, "_displayed");
        assertFalse(isSimilarAppAlreadyDisplayed(a, s));
    }

    /**
     * Pairs each key with the value after it, e.g. m("a", "1", "b", "2") gives {a=1, b=2}; an odd
     * count throws ArrayIndexOutOfBoundsException.
     */
    static HashMap<String, String> m(String... kv) {
        HashMap<String, String> h = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) h.put(kv[i], kv[i + 1]);
        return h;
    }
}
