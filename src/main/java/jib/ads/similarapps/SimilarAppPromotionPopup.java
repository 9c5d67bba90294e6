/*
 * Adapts the auto-promotion popup to similar-app promotions. The constructor fills inherited
 * fields with the activity, listener and a dedicated layout, and popup events are sent to
 * analytics as similar-app events carrying the inherited urlToGo.
 */
package jib.ads.similarapps;

import android.annotation.SuppressLint;
import android.app.Activity;

import jib.ads.autopromotion.AutoPromotionPopup;
import jib.ads.autopromotion.listeners.ListenerAutoPromotionBannerAndPopup;
import jib.googlegms.Analytics;
import jib.library.R;
import jib.utils.MyLog;

@SuppressLint("SetJavaScriptEnabled")
public class SimilarAppPromotionPopup extends AutoPromotionPopup {

	public SimilarAppPromotionPopup(Activity activity, ListenerAutoPromotionBannerAndPopup listener){
		super();
		this.mActivity = activity;
		this.mListener = listener;
		// The layout is chosen here, before any display call that reads mIdLayout.
		this.mIdLayout = R.layout.popup_activity_similar_app;

		MyLog.debug("SimilarAppPromotionPopup constructor");
	}

	@Override
	public void sendAutoPromotionEvent(String eventName){
		MyLog.debug("FROM SimilarAppPromotionPopup - action="+eventName);
		Analytics.sendSimilarAppsEvent(mActivity, eventName, urlToGo, null);
	}
}
