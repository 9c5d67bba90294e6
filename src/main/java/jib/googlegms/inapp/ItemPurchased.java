/*
 * Holds the product id of one purchased in-app item, set once when it is built.
 */
package jib.googlegms.inapp;

public class ItemPurchased {
	public String productId;

	public ItemPurchased(String pProductId) {
		productId = pProductId;
	}
}
