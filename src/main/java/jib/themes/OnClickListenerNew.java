/*
 * Base click listener whose fade dims a view to 40% opacity over 150 ms and then brings it back.
 */
package jib.themes;

import android.view.View;
import android.view.animation.AlphaAnimation;

public abstract class OnClickListenerNew implements View.OnClickListener {
	public void fade(View view) {
		AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
		animation.setDuration(150);
		// One repeat in REVERSE mode plays the fade backwards, so the view ends at full opacity.
		animation.setRepeatCount(1);
		animation.setRepeatMode(AlphaAnimation.REVERSE);
		view.startAnimation(animation);
	}
}
