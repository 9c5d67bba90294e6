/*
 * Logs under the tag "jib" only when the Url flags allow it; debug and log share LOG_DEBUG and
 * differ only in log level.
 */
package jib.utils;

import android.util.Log;

import jib.app.Url;

public class MyLog {
	private static final String TAG = "jib";

	public static void debug(String message) {
		if (Url.LOG_DEBUG) Log.d(TAG, message);
	}

	public static void error(String message) {
		if (Url.LOG_ERROR) Log.e(TAG, message);
	}

	public static void log(String message) {
		if (Url.LOG_DEBUG) Log.i(TAG, message);
	}
}
