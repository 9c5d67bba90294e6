/*
 * Fetches a list of similar apps from the network and shows a promotion popup for one of them,
 * saving that entry for later reuse. getInstance keeps one shared instance and swaps in the
 * caller's Activity on each call, so later work uses the latest Activity.
 * getAndDisplaySimilarAppPopup runs only while the similar-app feature is active. On success it
 * picks a displayable entry and builds a popup from its URL or package. On error it reuses the
 * saved entry. Display and close limits are read from the similar-app settings in AdsToolsValues.
 */
package jib.ads.similarapps;

import android.app.Activity;

import java.util.ArrayList;

import jib.ads.AdsToolsValues;
import jib.ads.autopromotion.AutoPromotionObject;
import jib.ads.autopromotion.AutoPromotionTools;
import jib.net.CheckSimilarApps;
import jib.net.listeners.ListenerCheckAutoPromotion;
import jib.utils.MyLog;

public class SimilarAppTools extends AutoPromotionTools {

	public final boolean DEFAULT_APP_INFOS = true;

	public static boolean DISPLAY_WHEN_LOADED = true;

	/**
	 * Lazy singleton. Each call hands it the Activity passed.
	 */
	static SimilarAppTools mInstance;
	public static SimilarAppTools getInstance(Activity context) {
		if(mInstance == null)
			mInstance = new SimilarAppTools(context);
		// This runs for an existing instance too, so callbacks use the current Activity, not the
		// one passed on the first call.
		mInstance.mActivity = context;
		return mInstance;
	}

	public static void getAndDisplaySimilarAppPopup(Activity context){
		getInstance(context).getAndDisplaySimilarAppPopup();
	}

	public SimilarAppTools(Activity context) {
		super(context, null);
	}

	@Override
	public int getMaxDisplays(){
		return AdsToolsValues.getInstance(mActivity).getMaxDisplaysSimilarApp();
	}

	@Override
	public int getMaxClosed(){
		return AdsToolsValues.getInstance(mActivity).getMaxClosedSimilarApp();
	}

	public void getAndDisplaySimilarAppPopup(){
		if(AdsToolsValues.getInstance(mActivity).isSimilarAppActive()){
			new CheckSimilarApps(mActivity).getSimilarAppsList(new ListenerCheckAutoPromotion() {
				@Override
				public void onSucces(ArrayList<AutoPromotionObject> autoPromotions) {
					AutoPromotionObject obj = checkWhichSimilarAppCanBeDisplayed(autoPromotions);
					// When no entry can be displayed the name is null, and
					// getAndShowSimilarAppIconAndWebView then shows nothing.
					getAndShowSimilarAppIconAndWebView(obj == null ? null : obj.associatedUrlOrPackage);
				}
				
				@Override
				public void onError(String message) {
					// On a network error, the entry saved by the last successful display is shown
					// again.
					createPopup(getLastSimilarAppLoaded(mActivity));
				}

				// When no app is found, nothing is displayed.
				@Override
				public void noAppFound(String message) {
				}
			});
		}

	}
	
	@Override
	public void createPopup(AutoPromotionObject autoPromotionObject) {
		// Every popup built through this class is flagged as a similar-app promotion before the
		// base class builds it, including the fallback popup from onError.
		autoPromotionObject.isForSimilarApp = true;
		super.createPopup(autoPromotionObject);
	}

	private void getAndShowSimilarAppIconAndWebView(String similarAppName){
		MyLog.debug("============== PromotionsTools getAppWebViewAndDisplayAdPromotionPopup packageName : "+similarAppName);
		if(similarAppName!=null && !similarAppName.isEmpty()){
			AutoPromotionObject res = new AutoPromotionObject(similarAppName);
			createPopup(res);
			// The entry is saved after the popup is created, which makes it available to the error
			// fallback later.
			saveLastSimilarAppLoaded(mActivity, res);
		}
	}

}
