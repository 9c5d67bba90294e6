/*
 * Shows a short toast with the held activity as its context; call it from the UI thread.
 */
package jib.objects;

import android.app.Activity;
import android.widget.Toast;

public class AlertBox {
	private Activity mActivity;

	public AlertBox(Activity activity) {
		mActivity = activity;
	}

	public void toastSimple(String message) {
		Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
	}
}
