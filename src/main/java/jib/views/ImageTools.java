/*
 * Downloads an image on a new thread and decodes it. Then, on the main thread, it either sets the
 * image on the view and reports it, or logs the error and reports that. Nothing is cached or
 * resized, so every call fetches and decodes the full image again.
 */
package jib.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jib.utils.MyLog;
import jib.utils.UiThreadTools;
import jib.utils.listeners.ListenerOnUIThread;
import jib.views.listeners.ListenerLoadBitmapFromWeb;

public class ImageTools {
	public static void setImageFromUrl(final ImageView imageView, final String url, final ListenerLoadBitmapFromWeb listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				String error = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					try {
						InputStream in = connection.getInputStream();
						// decodeStream returns null for data it cannot decode rather than
						// throwing, and the null check below turns that into an error message.
						bitmap = BitmapFactory.decodeStream(in);
						in.close();
					} finally {
						// Disconnects even when reading or decoding throws; that exception then
						// reaches the outer catch.
						connection.disconnect();
					}
					if (bitmap == null) error = "cannot decode image: " + url;
				} catch (Exception e) {
					error = e.toString();
				}
				// Copied into finals so the main-thread closure can capture them.
				final Bitmap result = bitmap;
				final String message = error;
				UiThreadTools.runOnUIThread(new ListenerOnUIThread() {
					@Override
					public void runOnUIThread() {
						if (message != null) {
							MyLog.error("ImageTools - " + message);
							listener.onError(message);
						} else {
							// The image is set before the listener runs, so the listener sees it
							// already on screen.
							imageView.setImageBitmap(result);
							listener.onBitmapLoaded(result);
						}
					}
				});
			}
		}).start();
	}
}
