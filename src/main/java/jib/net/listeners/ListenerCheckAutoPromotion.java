/*
 * Results of a promotion fetch; CheckAutoPromotion calls exactly one of these per request, on the
 * UI thread.
 */
package jib.net.listeners;

import java.util.ArrayList;

import jib.ads.autopromotion.AutoPromotionObject;

public interface ListenerCheckAutoPromotion {
	void onSucces(ArrayList<AutoPromotionObject> autoPromotionObjects);
	void onError(String error);
	void noAppFound(String message);
}
