/*
 * Shared Robolectric setup for the home tests and HomeScreenStart: a local studio site reached
 * through an HTTP proxy, a device reset between runs, launching and clicking with the main looper
 * idled, a polling wait for background answers, and reflective access to the promotion popup. site
 * and billing are static and outlive a single test, so each run calls stopSite or startSite, then
 * device, before it launches.
 */
package com.galvavia.ganglegend.ui.activity;

import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.webkit.WebView;

import com.android.vending.billing.LocalBillingService;
import com.galvavia.ganglegend.R;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import jib.ads.autopromotion.AutoPromotionActivity;
import jib.ads.autopromotion.AutoPromotionPopup;
import jib.ads.autopromotion.AutoPromotionTools;
import jib.ads.similarapps.SimilarAppTools;
import jib.app.Url;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import site.StudioSite;

import static org.robolectric.Shadows.shadowOf;

/** What the device and the web do around HomeActivity under Robolectric, for the tests and the start. */
public class HomeRun {
    /**
     * Null while no site runs; startSite reuses an existing one and stopSite clears it.
     */
    public static HttpServer site;
    public static LocalBillingService billing;

    /** Starts the studio site replacement and points the app at it through settings only. */
    public static void startSite() throws Exception {
        // Port 0 takes any free port; the chosen one is read back for the proxy port.
        if(site == null) site = StudioSite.start(0);
        // Routes http requests to the local site without changing any app URL; stopSite leaves
        // these properties set.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
        // http.proxyHost applies to http URLs only.
        Url.USE_DRGAMES_WEBSITE_SLL = false;
    }

    public static void stopSite() {
        // stop(0) closes at once, without waiting for open exchanges.
        if(site != null) site.stop(0);
        site = null;
    }

    /** A fresh device: the statics of an earlier run cleared, music known, the store's billing service bound. */
    public static void device() throws Exception {
        // Singletons and static caches are reset here so each run starts from first-launch state.
        ReflectionHelpers.setStaticField(AutoPromotionTools.class, "mInstance", null);
        ReflectionHelpers.setStaticField(SimilarAppTools.class, "mInstance", null);
        ReflectionHelpers.setStaticField(AutoPromotionTools.class, "PROMOTIONS_PREFS", null);
        // With the default bus dropped, the next getDefault makes a new one, so subscribers from
        // an earlier run get nothing.
        ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        AutoPromotionActivity.mAutoPromotionPopup = null;
        AutoPromotionPopup.BACKGROUND_COLOR = 0;
        Application app = RuntimeEnvironment.getApplication();
        // Tells the shadow player the music resource lasts 600000 ms with zero preparation delay,
        // so it can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.music),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        billing = new LocalBillingService(app);
        // Binding to the store's billing service reaches this local service instead.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), billing);
    }

    public static HomeActivity launch() {
        // setup takes the activity through create, start, resume and visible; idling afterwards
        // lets posted start-up work run.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return home;
    }

    public static void click(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        // Idled so work posted by the click has run before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (background answers arrive meanwhile). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Ten-second wall-clock limit; background threads answer in real time meanwhile.
        long end = System.currentTimeMillis() + 10000;
        while(true) {
            ShadowLooper.idleMainLooper();
            // Checked after each idle; an exception from the condition propagates.
            if(condition.call()) return;
            // An AssertionError, which HomeScreenStart catches to report that no popup came.
            if(System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The short sleep gives background threads time between idles.
            Thread.sleep(20);
        }
    }

    /** The popup that an AutoPromotionTools created, once it has one. */
    public static AutoPromotionPopup popup(AutoPromotionTools tools) {
        // Private field read by reflection; null until the tools have made a popup.
        return ReflectionHelpers.getField(tools, "mAutoPromotionPopup");
    }

    /** The popup's inflated view. */
    public static View popupView(AutoPromotionPopup popup) {
        return ReflectionHelpers.getField(popup, "popupView");
    }

    /** Plays the web engine's part: the popup's page finishes loading. */
    public static WebView finishPage(AutoPromotionPopup popup) throws Exception {
        WebView webView = popupView(popup).findViewById(jib.library.R.id.webview);
        // Robolectric loads no page, so onPageFinished is called by hand with the last URL given
        // to the web view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        return webView;
    }
}
