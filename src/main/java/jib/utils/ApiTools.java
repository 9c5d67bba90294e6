package jib.utils;

import android.os.Build;

public class ApiTools {
	public static boolean isActivityDestroyedCompatible() {
		return Build.VERSION.SDK_INT >= 17;
	}

	public static boolean isSystemUIVisibility() {
		return Build.VERSION.SDK_INT >= 19;
	}
}
