/*
 * Result of ImageTools.setImageFromUrl, always delivered on the main thread.
 */
package jib.views.listeners;

import android.graphics.Bitmap;

public interface ListenerLoadBitmapFromWeb {
	void onBitmapLoaded(Bitmap bitmap);

	void onError(String error);
}
