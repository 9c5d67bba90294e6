/*
 * Runs work on the main thread, either through a main-looper Handler or through an activity's
 * runOnUiThread. setVisibility uses the Handler path, so it can be called from any thread without
 * an activity.
 */
package jib.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import jib.utils.listeners.ListenerOnUIThread;

public class UiThreadTools {
	public static void runOnUIThread(final ListenerOnUIThread listener) {
		// Always posts, so the listener runs later even when the caller is already on the main
		// thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.runOnUIThread();
			}
		});
	}

	public static void runOnUIThread(Activity activity, final ListenerOnUIThread listener) {
		// runOnUiThread runs the code at once when already on the UI thread, and posts it
		// otherwise.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.runOnUIThread();
			}
		});
	}

	public static void setVisibility(final View view, final int visibility) {
		runOnUIThread(new ListenerOnUIThread() {
			@Override
			public void runOnUIThread() {
				view.setVisibility(visibility);
			}
		});
	}
}
