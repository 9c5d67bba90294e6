/*
 * Base application that, at creation, gives Url the package name and registers one static
 * NavigationHelper for activity lifecycle callbacks. The helper lists activities from their
 * onActivityCreated to their onActivityDestroyed, oldest first, so other code can find or finish a
 * live activity of a given class.
 */
package jib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MApplication extends Application {
	private static final NavigationHelper NAVIGATION_HELPER = new NavigationHelper();

	@Override
	public void onCreate() {
		super.onCreate();
		Url.setPackageName(getPackageName());
		registerActivityLifecycleCallbacks(NAVIGATION_HELPER);
	}

	public static NavigationHelper getNavigationHelper() {
		return NAVIGATION_HELPER;
	}

	/** Starts activities and keeps the live ones (tracked through the lifecycle callbacks). */
	public static class NavigationHelper implements ActivityLifecycleCallbacks {
		private final List<Activity> mActivities = new ArrayList<Activity>();

		public void goTo(Activity from, Class<?> cls, Bundle extras) {
			Intent intent = new Intent(from, cls);
			// Null extras start the activity with a bare explicit intent.
			if (extras != null) intent.putExtras(extras);
			from.startActivity(intent);
		}

		public Activity get(Class<?> cls) {
			// Searches from the newest, so with two activities of the same class the latest
			// created wins; the class must match exactly, and a subclass does not.
			for (int i = mActivities.size() - 1; i >= 0; i--) {
				if (mActivities.get(i).getClass() == cls) return mActivities.get(i);
			}
			return null;
		}

		public void finish(Class<?> cls) {
			Activity activity = get(cls);
			// Does nothing when no live activity of that class is listed.
			if (activity != null) activity.finish();
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			mActivities.add(activity);
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			mActivities.remove(activity);
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}
	}
}
