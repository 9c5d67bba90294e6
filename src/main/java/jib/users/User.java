/*
 * Keeps two user flags in the private "user" preferences file. The reviewed flag is reached
 * through static methods that take a context, and the ads-removed flag through an instance that
 * holds the preferences. Both read false until they are set.
 */
package jib.users;

import android.content.Context;
import android.content.SharedPreferences;

public class User {
	private static final String PREFS = "user";
	private SharedPreferences mPrefs;

	public User(Context context) {
		mPrefs = prefs(context);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static boolean hasReviewed(Context context) {
		return prefs(context).getBoolean("reviewed", false);
	}

	public static void setReviewed(Context context, boolean reviewed) {
		// apply writes to disk asynchronously, but the new value can be read in memory at once.
		prefs(context).edit().putBoolean("reviewed", reviewed).apply();
	}

	public void setAdsRemoved(boolean adsRemoved) {
		mPrefs.edit().putBoolean("adsRemoved", adsRemoved).apply();
	}

	public boolean isAdsRemoved() {
		return mPrefs.getBoolean("adsRemoved", false);
	}
}
