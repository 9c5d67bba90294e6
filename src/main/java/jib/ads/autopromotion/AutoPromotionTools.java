/*
 * Fetches a list of apps to promote and shows the first one as a popup, a banner or both, and
 * keeps per-app counters that decide which app from a list may be shown next. A request goes from
 * getAutoPromotionPopupsAndBanners to CheckAutoPromotion, then to createPopup or createBanner. The
 * popup and banner report back through the two listeners built in initListeners, which forward
 * events to the caller's ListenerAutoPromotion tagged with an AdsFormat. Popup events also update
 * counters in one lazily created SecurePreferences store, keyed by the app's
 * associatedUrlOrPackage plus a suffix. The static flags ACTIVITY_POPUP and DISPLAY_WHEN_LOADED
 * are shared by every instance and decide whether the popup shows itself or is handed to
 * AutoPromotionActivity.
 */
package jib.ads.autopromotion;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import jib.ads.AdsToolsValues;
import jib.ads.autopromotion.listeners.ListenerAutoPromotion;
import jib.ads.autopromotion.listeners.ListenerAutoPromotionBannerAndPopup;
import jib.ads.similarapps.SimilarAppPromotionPopup;
import jib.ads.similarapps.SimilarAppTools;
import jib.app.MApplication;
import jib.convert.MyTime;
import jib.crypt.Encrypt;
import jib.crypt.SecurePreferences;
import jib.net.CheckAutoPromotion;
import jib.net.listeners.ListenerCheckAutoPromotion;
import jib.utils.MyLog;
import jib.utils.UiThreadTools;
import jib.utils.listeners.ListenerOnUIThread;

/**
 * AutoPromotionTools to display auto-promotion apps.
 *
 * This class loads the apps to promote. When it got them, it can display a banner and/or a popup.
 *
 * If it is a popup and ACTIVITY_POPUP is true, it goes to an activity to display it.
 *
 * When a popup is closed, it will add +1 to the closed counter.
 */
public class AutoPromotionTools {

    public enum AdsFormat {
        BANNER, POPUP
    }

    /**
     * Reasons passed to ListenerAutoPromotion.onError: SERVICE_NOT_ACTIVATED when the service is
     * switched off, NO_APP_FOUND when the request finds nothing, and NETWORK_ERROR both for
     * request errors and for any error reported by the popup or banner itself.
     */
    public enum AdsError {
        SERVICE_NOT_ACTIVATED, NETWORK_ERROR, NO_APP_FOUND
    }

    /**
     * Created on first use by getPromotionsSimilarAppsPrefs with whatever context comes first,
     * then reused by every instance and static method.
     */
    private static SecurePreferences PROMOTIONS_PREFS;

    /**
     * Shared instance used by the static entry points; getInstance creates it, and setListener
     * returns null until it exists.
     */
    static AutoPromotionTools mInstance;

    /**
     * Closed counts older than this span are wiped by checkWhichSimilarAppCanBeDisplayed before it
     * picks an app.
     */
    private static final long RESET_CLOSED_COUNT_TIME = MyTime.getMsFromDays(7); // 7 days

    /**
     * When true, a loaded popup is shown without a separate showAutoPromotionPopup call, either by
     * load() itself or from onLoaded in activity mode.
     */
    public static boolean DISPLAY_WHEN_LOADED = true;
    /**
     * Index bound for the search in checkWhichSimilarAppCanBeDisplayed; entries after index
     * PRIORITY_MAX are never checked.
     */
    public static int PRIORITY_MAX = 20;
    public static boolean ACTIVITY_POPUP = true;

    /**
     * App currently offered; set by createPopup or checkWhichSimilarAppCanBeDisplayed and read by
     * the popup listener to update its counters.
     */
    protected AutoPromotionObject mAutoPromotionObjectToDisplay;
    protected Activity mActivity;
    private ListenerAutoPromotion mListenerAutoPromotion;
    private ListenerAutoPromotionBannerAndPopup mListenerPopup;
    private ListenerAutoPromotionBannerAndPopup mListenerBanner;
    private AutoPromotionPopup mAutoPromotionPopup;

    /**
     * Leaves mActivity and both internal listeners null, so only the static helpers are usable
     * with this constructor.
     */
    public AutoPromotionTools() {

    }

    public AutoPromotionTools(Activity activity) {
        mActivity = activity;
        initListeners();
    }

    public AutoPromotionTools(Activity activity, ListenerAutoPromotion listener) {
        mActivity = activity;
        mListenerAutoPromotion = listener;
        initListeners();
    }

    /**
     * Get the auto-promotion and display it as a popup, using the shared instance.
     *
     * @param activity Activity
     * @param listener listener notified of the popup events
     */
    public static void getAndDisplayAutoPromotionPopup(Activity activity, ListenerAutoPromotion listener) {
        // Must run before setListener, which only assigns when the shared instance already exists
        // and would otherwise return null.
        getInstance(activity);
        setListener(listener).getAndDisplayAutoPromotionPopup();
    }

    /**
     * The first activity passed creates the shared instance; each call hands it the activity passed.
     */
    public static AutoPromotionTools getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new AutoPromotionTools(activity);
        }
        // Reassigned on every call so later UI work and navigation use the caller's current
        // activity instead of the one that created the instance.
        mInstance.mActivity = activity;
        return mInstance;
    }

    public static AutoPromotionTools setListener(ListenerAutoPromotion listener) {
        if (mInstance != null) {
            mInstance.mListenerAutoPromotion = listener;
        }
        return mInstance;
    }

    /**
     * Builds the two adapters handed to the popup and banner, translating their callbacks into
     * ListenerAutoPromotion calls tagged with POPUP or BANNER.
     */
    private void initListeners() {
        mListenerPopup = new ListenerAutoPromotionBannerAndPopup() {
            @Override
            public void onClose() {
                // Closing, clicking and dismissing the popup all end here, so each of them adds
                // one to the closed count of the offered app.
                closeAutoPromotionActivity();
            }

            @Override
            public void onLoaded() {
                MyLog.debug("======= AutoPromotionTools - onLoaded POPUP");
                if (mListenerAutoPromotion != null) {
                    mListenerAutoPromotion.onLoaded(AdsFormat.POPUP);
                }
                // An activity popup is not shown by load(), so it is shown here once loaded
                if (ACTIVITY_POPUP && DISPLAY_WHEN_LOADED) {
                    showAutoPromotionPopup();
                }
            }

            @Override
            public void onError() {
                MyLog.debug("======= AutoPromotionTools - onError POPUP");
                if (mListenerAutoPromotion != null) {
                    mListenerAutoPromotion.onError(AdsFormat.POPUP, "error popup", AdsError.NETWORK_ERROR);
                }
            }

            @Override
            public void onClick() {
                MyLog.debug("======= AutoPromotionTools - onClick POPUP");
                if (mListenerAutoPromotion != null) {
                    mListenerAutoPromotion.onClick(AdsFormat.POPUP);
                }
                // A click also closes the popup and so counts as a close for the clicked app.
                closeAutoPromotionActivity();
            }

            @Override
            public void onShow() {
                MyLog.debug("======= AutoPromotionTools - onShow POPUP");
                // Remember that the app was displayed
                setSimilarAppDisplayed(mActivity, mAutoPromotionObjectToDisplay, true);
                // Add +1 to the shown count (number of times displayed)
                setIncrementSimilarAppShownCount(mActivity, mAutoPromotionObjectToDisplay);
            }

            @Override
            public void onDismiss() {
                closeAutoPromotionActivity();
            }
        };

        mListenerBanner = new ListenerAutoPromotionBannerAndPopup() {
            @Override
            public void onClose() {

            }

            @Override
            public void onLoaded() {
                MyLog.debug("======= AutoPromotionTools - onLoaded BANNER");
                if (mListenerAutoPromotion != null) {
                    mListenerAutoPromotion.onLoaded(AdsFormat.BANNER);
                }
            }

            @Override
            public void onError() {
                MyLog.debug("======= AutoPromotionTools - onError BANNER");
                if (mListenerAutoPromotion != null) {
                    mListenerAutoPromotion.onError(AdsFormat.BANNER, "error banner", AdsError.NETWORK_ERROR);
                }
            }

            @Override
            public void onClick() {
                MyLog.debug("======= AutoPromotionTools - onClick BANNER");
                if (mListenerAutoPromotion != null) {
                    mListenerAutoPromotion.onClick(AdsFormat.BANNER);
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }
        };
    }

    /**
     * Asks for a popup only; the banner view id is ignored because isBanner is false.
     */
    public void getAndDisplayAutoPromotionPopup() {
        getAutoPromotionPopupsAndBanners(true, false, 0);
    }

    /**
     * Call to get the auto-promotion to display as in banner and/or in popup
     *
     * @param isPopup                          true to get the auto-promotion as popup type.
     * @param isBanner                         true to get the auto-promotion as banner type.
     * @param viewIdBannerOnlyIfIsBannerIsTrue id of the view to display the banner in.
     */
    public void getAutoPromotionPopupsAndBanners(final boolean isPopup, final boolean isBanner, final int viewIdBannerOnlyIfIsBannerIsTrue) {
        // Request the auto-promotion if the service is active
        if (!AdsToolsValues.getInstance(mActivity).isAutoPromotionActive()) {
            // Notify the listener that the service is not activated
            if (isPopup) {
                if (mListenerAutoPromotion != null) {
                    mListenerAutoPromotion.onError(AdsFormat.POPUP, "isAutoPromotionActive=false", AdsError.SERVICE_NOT_ACTIVATED);
                }
            }
            if (isBanner) {
                if (mListenerAutoPromotion != null) {
                    mListenerAutoPromotion.onError(AdsFormat.BANNER, "isAutoPromotionActive=false", AdsError.SERVICE_NOT_ACTIVATED);
                }
            }
        } else {
            // Both formats use the first object of the returned list; a popup and a banner
            // requested together therefore promote the same app.
            new CheckAutoPromotion(mActivity).getAutoPromotionList(new ListenerCheckAutoPromotion() {
                @Override
                public void onSucces(ArrayList<AutoPromotionObject> autoPromotionObjects) {
                    // Each requested format is handled on its own, so a popup and a banner can
                    // both be created from one response.
                    if (isPopup) {
                        createPopup(autoPromotionObjects.get(0));
                    }
                    if (isBanner) {
                        createBanner(viewIdBannerOnlyIfIsBannerIsTrue, autoPromotionObjects.get(0));
                    }
                }

                @Override
                public void onError(String error) {
                    if (isPopup) {
                        if (mListenerAutoPromotion != null) {
                            mListenerAutoPromotion.onError(AdsFormat.POPUP, error, AdsError.NETWORK_ERROR);
                        }
                    }
                    if (isBanner) {
                        if (mListenerAutoPromotion != null) {
                            mListenerAutoPromotion.onError(AdsFormat.BANNER, error, AdsError.NETWORK_ERROR);
                        }
                    }
                    MyLog.error("===== PROMO onError:" + error);
                }

                @Override
                public void noAppFound(String error) {
                    if (isPopup) {
                        if (mListenerAutoPromotion != null) {
                            mListenerAutoPromotion.onError(AdsFormat.POPUP, "No app found.", AdsError.NO_APP_FOUND);
                        }
                    }
                    if (isBanner) {
                        if (mListenerAutoPromotion != null) {
                            mListenerAutoPromotion.onError(AdsFormat.BANNER, "No app found.", AdsError.NO_APP_FOUND);
                        }
                    }
                    MyLog.error("===== PROMO NO APP FOUND");
                }
            });
        }
    }

    /**
     * Records the app as the one being offered before the UI-thread task runs, so later onShow and
     * close callbacks update this app's counters.
     */
    public void createPopup(final AutoPromotionObject autoPromotionObject) {
        MyLog.debug("======= PROMO createPopup");
        mAutoPromotionObjectToDisplay = autoPromotionObject;
        UiThreadTools.runOnUIThread(mActivity, new ListenerOnUIThread() {
            @Override
            public void runOnUIThread() {
                // A SimilarAppTools subclass gets the SimilarAppPromotionPopup variant; the same
                // listener is used for both kinds.
                if (AutoPromotionTools.this instanceof SimilarAppTools) {
                    mAutoPromotionPopup = new SimilarAppPromotionPopup(mActivity, mListenerPopup);
                } else {
                    mAutoPromotionPopup = new AutoPromotionPopup(mActivity, mListenerPopup);
                }
                // The popup shows itself on load only when display-on-load is wanted and no
                // activity is used; for example, with ACTIVITY_POPUP true the flag is false and
                // onLoaded starts the activity instead.
                mAutoPromotionPopup.load(autoPromotionObject, (DISPLAY_WHEN_LOADED && !ACTIVITY_POPUP));
            }
        });
    }

    public void createBanner(int viewId, AutoPromotionObject autoPromotionObject) {
        // The banner object is not kept; it reports solely through mListenerBanner.
        new AutoPromotionBanner(mActivity, viewId, autoPromotionObject, mListenerBanner);
    }

    /**
     * Call this method to display a popup ad on the screen
     */
    public boolean showAutoPromotionPopup() {
        MyLog.debug("===== showAutoPromotionPopup - Activity?" + ACTIVITY_POPUP + " - " + MyTime.getFormatedTime("HH:mm:ss"));
        boolean isPopupDisplayed = false;
        if (mAutoPromotionPopup != null) {
            if (!ACTIVITY_POPUP) {
                isPopupDisplayed = mAutoPromotionPopup.show();
            } else {
                // The popup is passed to the activity through a static field, set before
                // navigation so the activity finds it when it starts.
                AutoPromotionActivity.mAutoPromotionPopup = mAutoPromotionPopup;
                MApplication.getNavigationHelper().goTo(mActivity, AutoPromotionActivity.class, null);
            }
        }
        return isPopupDisplayed;
    }

    protected void closeAutoPromotionActivity() {
        // Only in activity mode is the activity looked up, and that happens before finish so the
        // fade transition can still be applied to it; the closed count is increased in both modes.
        Activity activity = null;
        if (ACTIVITY_POPUP) {
            activity = MApplication.getNavigationHelper().get(AutoPromotionActivity.class);
            MApplication.getNavigationHelper().finish(AutoPromotionActivity.class);
            if (activity != null) {
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
        // Add +1 to the closed count of the displayed popup app
        setIncrementSimilarAppClosedCount(mActivity, mAutoPromotionObjectToDisplay);
    }

    ///////////------------------------ SIMILAR APP METHODS --------------------------///////////
    public int getMaxDisplays() {
        return AdsToolsValues.getInstance(mActivity).getMaxDisplaysAutoPromotion();
    }

    public int getMaxClosed() {
        return AdsToolsValues.getInstance(mActivity).getMaxClosedAutoPromotion();
    }

    /**
     * Return the similar app to display from the list (the app that was not displayed yet, and is under the boundaries of maxClosed, maxDisplayed)
     *
     * @param array the list of similar app ot get.
     */
    public AutoPromotionObject checkWhichSimilarAppCanBeDisplayed(ArrayList<AutoPromotionObject> array) {
        boolean hasResetBeenDone = false;

        // With no stored reset date the saved value is 0, so the first call always resets the
        // closed counts and records the current time.
        if (canResetClosedCount(mActivity)) {
            resetSimilarAppClosedCount(mActivity, null);
        }

        int maxDisplays = getMaxDisplays();
        int maxClosed = getMaxClosed();

        MyLog.debug("============= PromotionTools.java - maxClosed=" + maxClosed + " - maxDisplaysForDisplayOnlyApp=" + maxDisplays);

        AutoPromotionObject apto = null;
        boolean isReady = false;
        int i = 0;

        do {
            // The counter runs past the end of a short list; these extra turns check nothing and
            // only move i toward PRIORITY_MAX.
            if (i < array.size()) {
                apto = array.get(i);
                MyLog.debug("============= PromotionTools.java - IN LOOP i=" + i + " - similarApp.associatedUrlOrPackage=" + apto.associatedUrlOrPackage);

                if ((maxClosed == 0 || (getSimilarAppClosedCount(mActivity, apto) <= maxClosed))
                        && // Verify if it can be displayed regarding the maximum displays for display-only apps
                        (apto.dislayOnly
                                ? (maxDisplays == 0 || (getSimilarAppShownCount(mActivity, apto) < maxDisplays))
                                : (!isSimilarAppAlreadyDisplayed(mActivity, apto)))) {
                    isReady = true;
                }
            }
            i++;

            // After i passes PRIORITY_MAX, shown and displayed markers are cleared and the search
            // runs once more; closed counts are kept. Example with PRIORITY_MAX 20 and three apps
            // none of which qualify: i reaches 21, counters reset, i returns to 0; if still
            // nothing qualifies, i reaches 21 again and null is returned.
            if (!isReady && i > PRIORITY_MAX) {
                resetSimilarAppShownCount(mActivity, array);
                resetSimilarAppDisplayed(mActivity, array);
                if (hasResetBeenDone) {
                    apto = null;
                    isReady = true;
                } else {
                    i = 0;
                    hasResetBeenDone = true;
                }
            }

        } while (!isReady);

        mAutoPromotionObjectToDisplay = apto;

        MyLog.debug("============= PromotionTools.java - AFTER WHILE LOOP - checkWhichSimilarAppCanBeDisplayed associatedUrlOrPackage=" + (apto != null ? apto.associatedUrlOrPackage : null));

        return apto;
    }

    /**
     * Reset the app 'displayed' count.
     */
    public static void resetSimilarAppDisplayed(final Activity activity, ArrayList<AutoPromotionObject> array) {
        MyLog.debug("===== resetSimilarAppDisplayed - " + MyTime.getFormatedTime("HH:mm:ss"));
        // Clears every stored key containing the text "_displayed".
        resetSimilarAppsPreferencesContains(activity, "_displayed");
    }

    /**
     * Always returns a new object filled from the preferences, even when nothing was saved before.
     */
    public static AutoPromotionObject getLastSimilarAppLoaded(Context context) {
        SecurePreferences prefs = getPromotionsSimilarAppsPrefs(context);
        AutoPromotionObject apto = new AutoPromotionObject();
        apto.load(prefs);
        MyLog.debug("===== AutoPromotionsTools - getLastSimilarAppLoaded urlIcon=" + apto.urlIcon);
        return apto;
    }

    public static void saveLastSimilarAppLoaded(Context context, AutoPromotionObject autoPromotionObject) {
        MyLog.debug("===== AutoPromotionsTools - saveLastSimilarAppLoaded urlIcon=" + autoPromotionObject.urlIcon);
        autoPromotionObject.save(getPromotionsSimilarAppsPrefs(context));
    }

    public static void setSimilarAppDisplayed(Context context, AutoPromotionObject autoPromotionObject, boolean isDisplayed) {
        if (autoPromotionObject != null) {
            // Key is the app's associatedUrlOrPackage plus "_displayed"; a null app is ignored.
            getPromotionsSimilarAppsPrefs(context).putBoolean(autoPromotionObject.associatedUrlOrPackage + "_displayed", isDisplayed);
        }
    }

    /**
     * A null app counts as already displayed, which makes checkWhichSimilarAppCanBeDisplayed
     * reject it for non-display-only use.
     */
    public static boolean isSimilarAppAlreadyDisplayed(Context context, AutoPromotionObject autoPromotionObject) {
        if (autoPromotionObject == null || getPromotionsSimilarAppsPrefs(context).getBoolean(autoPromotionObject.associatedUrlOrPackage + "_displayed", false)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Read then write, for example a stored 2 becomes 3; a missing key starts from 0, and a null
     * app is ignored.
     */
    public static void setIncrementSimilarAppShownCount(Context context, AutoPromotionObject autoPromotionObject) {
        if (autoPromotionObject != null) {
            int shownCount = getSimilarAppShownCount(context, autoPromotionObject);
            getPromotionsSimilarAppsPrefs(context).putInt(autoPromotionObject.associatedUrlOrPackage + "_shown", (shownCount + 1));
        }
    }

    /**
     * Returns 0 for a null app or for an app with no "_shown" key yet.
     */
    public static int getSimilarAppShownCount(Context context, AutoPromotionObject apto) {
        int packageShownInt = 0;

        if (apto != null) {
            MyLog.debug("======= PromotionsTools.java - package=" + apto.associatedUrlOrPackage + " - getSimilarAppShownCount=" + getPromotionsSimilarAppsPrefs(context).getInt(apto.associatedUrlOrPackage + "_shown", 0));
            packageShownInt = getPromotionsSimilarAppsPrefs(context).getInt(apto.associatedUrlOrPackage + "_shown", 0);
        }

        return packageShownInt;
    }

    /**
     * Reset the app 'shown' count.
     */
    public static void resetSimilarAppShownCount(final Activity activity, ArrayList<AutoPromotionObject> array) {
        MyLog.debug("===== resetSimilarAppShownCount - " + MyTime.getFormatedTime("HH:mm:ss"));
        // Sets to 0 every stored key containing "_shown", whatever app it belongs to.
        resetSimilarAppsPreferencesContains(activity, "_shown");
    }

    /**
     * Read then write under associatedUrlOrPackage plus "_closed"; a stored 1 becomes 2, and a
     * missing key becomes 1.
     */
    public static void setIncrementSimilarAppClosedCount(Context context, AutoPromotionObject apto) {
        if (apto != null) {
            int closedCount = getSimilarAppClosedCount(context, apto);
            closedCount++;
            MyLog.debug("======= PromotionsTools.java - setIncrementSimilarAppClosedCount=" + closedCount);
            getPromotionsSimilarAppsPrefs(context).putInt(apto.associatedUrlOrPackage + "_closed", closedCount);
            getSimilarAppClosedCount(context, apto);
        }
    }

    /**
     * Unlike the shown count, there is no null check here, and a missing key reads as 0.
     */
    public static int getSimilarAppClosedCount(Context context, AutoPromotionObject apto) {
        MyLog.debug("======= PromotionsTools.java - package=" + apto.associatedUrlOrPackage + " - getSimilarAppClosedCount=" + getPromotionsSimilarAppsPrefs(context).getInt(apto.associatedUrlOrPackage + "_closed", 0));
        return getPromotionsSimilarAppsPrefs(context).getInt(apto.associatedUrlOrPackage + "_closed", 0);
    }

    /**
     * Reset the app 'closed' count.
     */
    public static void resetSimilarAppClosedCount(final Activity activity, ArrayList<AutoPromotionObject> array) {
        resetSimilarAppsPreferencesContains(activity, "_closed");
        MyLog.debug("===== resetSimilarAppClosedCount - " + MyTime.getFormatedTime("HH:mm:ss"));
        setLastResetClosedCountDate(activity);
    }

    /**
     * Get the preferences related to the apps to promote.
     */
    public static SecurePreferences getPromotionsSimilarAppsPrefs(Context context) {
        if (PROMOTIONS_PREFS == null) {
            // The store is named "prefAutoPromotion" and uses the default basic key from Encrypt;
            // later calls reuse this instance whatever context they pass.
            PROMOTIONS_PREFS = new SecurePreferences(context, "prefAutoPromotion", Encrypt.getDefaultBasicKey(context), true);
        }

        return PROMOTIONS_PREFS;
    }

    /**
     * Matches keys that contain the text anywhere, not only as a suffix, and writes the integer 0
     * to each one.
     */
    public static void resetSimilarAppsPreferencesContains(Context context, String containsThisString) {
        for (Map.Entry<String, ?> entry : getPromotionsSimilarAppsPrefs(context).getAll().entrySet()) {
            if (entry.getKey() != null) {
                if (entry.getKey().contains(containsThisString)) {
                    getPromotionsSimilarAppsPrefs(context).putInt(entry.getKey(), 0);
                    MyLog.log("======= PromotionTools.java - contains key = " + entry.getKey());
                }
            }
        }
        MyLog.debug("===== resetSimilarAppsPreferencesContains - containsThisString=" + containsThisString + " -" + MyTime.getFormatedTime("HH:mm:ss"));
    }

    /**
     * True once the current time is at least RESET_CLOSED_COUNT_TIME past the stored
     * "closedCountDate". Example: a reset 8 days ago gives true, a reset 3 days ago gives false.
     */
    public static boolean canResetClosedCount(Context context) {
        boolean canReset = false;
        long currentMs = MyTime.getCurrentMs();

        long lastResetClosedCountDate = getPromotionsSimilarAppsPrefs(context).getLong("closedCountDate", 0);

        if ((currentMs - RESET_CLOSED_COUNT_TIME) >= lastResetClosedCountDate) {
            canReset = true;
        }

        MyLog.debug("============ PromotionTools.java - canResetClosedCount=" + canReset);

        return canReset;
    }

    /**
     * Stores the time in milliseconds under "closedCountDate", the key read by
     * canResetClosedCount.
     */
    public static void setLastResetClosedCountDate(Context context) {
        getPromotionsSimilarAppsPrefs(context).putLong("closedCountDate", MyTime.getCurrentMs());
    }

}
