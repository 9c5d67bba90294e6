// Stand-in for the analytics service (none here): each event is only logged through MyLog.
package jib.googlegms;

import android.content.Context;

import jib.utils.MyLog;

public class Analytics {

	public static void sendAutoPromotionEvent(Context context, String action, String url, String extra) {
		MyLog.debug("=== Analytics autoPromotion - action=" + action + " - url=" + url + " - extra=" + extra);
	}

	public static void sendSimilarAppsEvent(Context context, String action, String url, String extra) {
		MyLog.debug("=== Analytics similarApps - action=" + action + " - url=" + url + " - extra=" + extra);
	}
}
