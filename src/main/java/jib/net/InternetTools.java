/*
 * Opens a URL through an ACTION_VIEW intent from the held activity; startActivity throws if
 * nothing on the device handles the URL.
 */
package jib.net;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class InternetTools {
	private Activity mActivity;

	public InternetTools(Activity activity) {
		mActivity = activity;
	}

	public void openIntent(String url) {
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
