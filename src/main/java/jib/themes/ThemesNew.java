/*
 * Builds and applies the sticky immersive system-UI flags, which hide the status bar and
 * navigation bar while content is laid out behind them.
 */
package jib.themes;

import android.app.Activity;
import android.view.View;

public class ThemesNew {
	public static int getVisibilityForImmersive() {
		// The LAYOUT_* flags keep the layout size fixed as the bars come and go; IMMERSIVE_STICKY
		// lets a swipe show the bars briefly before they hide again.
		return View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
	}

	public static int getCurrentVisibilityFlags(Activity activity) {
		return activity.getWindow().getDecorView().getSystemUiVisibility();
	}

	/**
	 * IMMERSIVE_STICKY exists from API 19 on, the level that ApiTools.isSystemUIVisibility tests.
	 */
	public static int setFullScreenAutoHideStatusBarAndNavigationBar(Activity activity) {
		int flags = getVisibilityForImmersive();
		activity.getWindow().getDecorView().setSystemUiVisibility(flags);
		return flags;
	}
}
