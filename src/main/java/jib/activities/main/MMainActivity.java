/*
 * Network work runs on a plain thread, and only the listener call is posted back to the UI thread.
 * The served "version" is compared with the installed versionCode to choose needUpdate or
 * noNeedUpdate. Any failure is logged and the listener is not called, whether it comes from the
 * request, the JSON, or a missing or non-numeric version.
 */
package jib.activities.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import org.json.JSONObject;

import java.util.HashMap;

import jib.ads.AdsToolsValues;
import jib.app.Url;
import jib.net.CheckAutoPromotion;
import jib.net.listeners.ListenerCheckUpdate;
import jib.utils.MyLog;
import jib.utils.UiThreadTools;
import jib.utils.listeners.ListenerOnUIThread;

/**
 * Main activity of an app: at creation, gets the app infos (saves the ads values) and tells the update listener.
 */
public class MMainActivity extends FragmentActivity {
	private static ListenerCheckUpdate mListenerUpdate;

	/**
	 * Static, so one listener serves every instance. It is read when the answer arrives, so it may
	 * be set after onCreate as long as it is set before then.
	 */
	public static void setListenerUpdate(ListenerCheckUpdate listener) {
		mListenerUpdate = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkUpdate();
	}

	private void checkUpdate() {
		final String url = Url.GET_APP_INFOS() + "?package=" + Url.PACKAGE_NAME;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final HashMap<String, String> infos = CheckAutoPromotion.toMap(new JSONObject(CheckAutoPromotion.httpGet(url)));
					AdsToolsValues.getInstance(MMainActivity.this).setValues(infos);
					// A served "12" against an installed versionCode of 11 means newer; an equal
					// or lower version does not.
					final boolean isNewer = Integer.parseInt(infos.get("version")) > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
					UiThreadTools.runOnUIThread(MMainActivity.this, new ListenerOnUIThread() {
						@Override
						public void runOnUIThread() {
							if (mListenerUpdate == null)
								return;
							// When newer, mandatory is true only when the served value is exactly
							// "1".
							if (isNewer)
								mListenerUpdate.needUpdate(infos.get("version"), infos.get("title"), infos.get("message"), "1".equals(infos.get("mandatory")), infos.get("package"), infos);
							else
								mListenerUpdate.noNeedUpdate(infos);
						}
					});
				} catch (Exception e) {
					MyLog.error("===== MMainActivity - update check failed: " + e);
				}
			}
		}).start();
	}
}
