/*
 * Callbacks for a purchased-items query: a list of ItemPurchased, no item at all, or an error.
 */
package jib.googlegms.inapp.listeners;

import java.util.ArrayList;

import jib.googlegms.inapp.ItemPurchased;

public interface ListenerInAppPurchasedItems {
	void onSuccess(ArrayList<ItemPurchased> pItemsPurchased);

	void onNoItem();

	void onError();
}
