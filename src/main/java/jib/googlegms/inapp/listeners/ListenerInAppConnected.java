/*
 * Callbacks for the in-app billing connection state: connected, disconnected, or billing not
 * available.
 */
package jib.googlegms.inapp.listeners;

public interface ListenerInAppConnected {
	void onConnected();

	void onDisconnected();

	void onInAppNotAvailable();
}
