/*
 * The static popup must be set before this activity starts; onCreate binds the popup to the
 * activity, then shows it.
 */
package jib.ads.autopromotion;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows on itself the popup handed over in mAutoPromotionPopup.
 */
public class AutoPromotionActivity extends Activity {
	public static AutoPromotionPopup mAutoPromotionPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAutoPromotionPopup.setActivity(this);
		mAutoPromotionPopup.show();
	}
}
