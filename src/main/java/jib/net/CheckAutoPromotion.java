/*
 * Fetches the list of apps to promote on a new thread and hands the result back on the activity's
 * UI thread. getAutoPromotionList builds the URL from getUrl, which a subclass overrides to change
 * only the endpoint. httpGet reads the body, and toMap turns each JSON object into the string map
 * an AutoPromotionObject is built from. Each call fires exactly one listener callback: onError if
 * anything threw, noAppFound on an empty array, and onSucces otherwise.
 */
package jib.net;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

import jib.ads.autopromotion.AutoPromotionObject;
import jib.app.Url;
import jib.net.listeners.ListenerCheckAutoPromotion;
import jib.utils.MyLog;
import jib.utils.UiThreadTools;
import jib.utils.listeners.ListenerOnUIThread;

/**
 * Gets the apps to promote for Url.PACKAGE_NAME: a JSON array of objects, each one an AutoPromotionObject.
 */
public class CheckAutoPromotion {
	/**
	 * Used only to post the listener callback onto the UI thread.
	 */
	protected Activity mActivity;

	public CheckAutoPromotion(Activity activity) {
		mActivity = activity;
	}

	protected String getUrl() {
		return Url.CHECK_AUTO_PROMOTION();
	}

	public void getAutoPromotionList(final ListenerCheckAutoPromotion listener) {
		// The package query is appended to whatever getUrl returns, so a getUrl that already
		// carries a query string would end up with a second '?'.
		final String url = getUrl() + "?package=" + Url.PACKAGE_NAME;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Filled on the worker thread and read only inside the posted callback.
				final ArrayList<AutoPromotionObject> list = new ArrayList<AutoPromotionObject>();
				String error = null;
				// Every failure lands in this one catch: network errors, a status other than 200,
				// or malformed JSON. Objects added before the failure stay in the list, but they
				// are never reported.
				try {
					JSONArray array = new JSONArray(httpGet(url));
					for (int i = 0; i < array.length(); i++)
						list.add(new AutoPromotionObject(toMap(array.getJSONObject(i))));
				} catch (Exception e) {
					error = e.toString();
					MyLog.error("===== CheckAutoPromotion - " + url + " : " + error);
				}
				// Copied into a final local so the anonymous class can capture it.
				final String finalError = error;
				UiThreadTools.runOnUIThread(mActivity, new ListenerOnUIThread() {
					@Override
					public void runOnUIThread() {
						// The error is tested first, so a partly filled list from a failed parse
						// is never delivered.
						if (finalError != null)
							listener.onError(finalError);
						else if (list.isEmpty())
							listener.noAppFound("No app found for " + url);
						else
							listener.onSucces(list);
					}
				});
			}
		}).start();
	}

	/**
	 * GET this URL (call it off the UI thread) and return the body; any status but 200 throws.
	 */
	public static String httpGet(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Both timeouts are 10 seconds, so a dead server makes the worker fail after about that
		// long instead of hanging.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			// getResponseCode sends the request; any other status, such as 404 or 500, becomes an
			// IOException that carries the code.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream as one token; an empty body has no token and yields "".
			Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			// Runs on both the return path and the throw path.
			connection.disconnect();
		}
	}

	/**
	 * Every field of the object, as a string.
	 */
	public static HashMap<String, String> toMap(JSONObject object) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
			String key = keys.next();
			// optString gives the string form of non-string values, so numbers and booleans arrive
			// as text.
			map.put(key, object.optString(key));
		}
		return map;
	}
}
