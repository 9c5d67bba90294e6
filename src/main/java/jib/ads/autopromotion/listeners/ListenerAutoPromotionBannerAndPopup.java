/*
 * Callbacks for an auto-promotion banner or popup's lifecycle and clicks.
 */
package jib.ads.autopromotion.listeners;

public interface ListenerAutoPromotionBannerAndPopup {
	void onClose();
	void onLoaded();
	void onError();
	void onClick();
	void onShow();
	void onDismiss();
}
