/*
 * Callbacks for one purchase attempt; each one receives the id of the item it concerns.
 */
package jib.googlegms.inapp.listeners;

public interface ListenerInAppPurchaseItem {
	void onPurchased(String pItemID, String pItemType);

	void onError(String pItemID);

	void onAlreadyPurchased(String pItemID);
}
