/*
 * Callback contract for auto-promotion ads: implementers hear, for each ad format, when an ad
 * loads, fails or is clicked.
 */
package jib.ads.autopromotion.listeners;

import jib.ads.autopromotion.AutoPromotionTools;

public interface ListenerAutoPromotion {
	public void onLoaded(AutoPromotionTools.AdsFormat adsFormat);
	public void onError(AutoPromotionTools.AdsFormat adsFormat, String message, AutoPromotionTools.AdsError error);
	public void onClick(AutoPromotionTools.AdsFormat adsFormat);
}
