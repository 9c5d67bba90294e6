/*
 * Reuses the whole fetch-and-callback flow of CheckAutoPromotion and swaps only the endpoint,
 * through getUrl, so the same package query and listener callbacks apply.
 */
package jib.net;

import android.app.Activity;

import jib.app.Url;
import jib.net.listeners.ListenerCheckAutoPromotion;

/**
 * Same request and answer as CheckAutoPromotion, on the similar-apps endpoint.
 */
public class CheckSimilarApps extends CheckAutoPromotion {

	public CheckSimilarApps(Activity activity) {
		super(activity);
	}

	@Override
	protected String getUrl() {
		return Url.CHECK_SIMILAR_APPS();
	}

	public void getSimilarAppsList(ListenerCheckAutoPromotion listener) {
		getAutoPromotionList(listener);
	}
}
