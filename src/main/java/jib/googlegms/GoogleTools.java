/*
 * Tells whether the Play services package is installed by asking the package manager for its info.
 */
package jib.googlegms;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleTools {
	public static boolean isAvailable(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
