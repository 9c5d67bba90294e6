/*
 * Outcome of an update check: either the update details with the mandatory flag, or no update;
 * both carry extras.
 */
package jib.net.listeners;

import java.util.HashMap;

public interface ListenerCheckUpdate {
	void needUpdate(String version, String title, String message, boolean isMandatory, String packageName, HashMap<String, String> extras);
	void noNeedUpdate(HashMap<String, String> extras);
}
