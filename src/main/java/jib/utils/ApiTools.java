/*
 * API level checks: 17 (JELLY_BEAN_MR1) for Activity.isDestroyed and 19 (KITKAT) for the immersive
 * system-UI flags.
 */
package jib.utils;

import android.os.Build;

public class ApiTools {
	public static boolean isActivityDestroyedCompatible() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	public static boolean isSystemUIVisibility() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}
}
