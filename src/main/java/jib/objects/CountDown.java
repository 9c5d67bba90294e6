/*
 * Wraps CountDownTimer and forwards each tick to the listener; the finish is reported as zero
 * milliseconds left, since the timer's onFinish has no remaining-time value. Nothing runs until
 * start is called.
 */
package jib.objects;

import android.os.CountDownTimer;

import jib.objects.listeners.ListenerCountDown;

public class CountDown {
	private CountDownTimer mTimer;

	public CountDown(long total, long interval, final ListenerCountDown listener) {
		mTimer = new CountDownTimer(total, interval) {
			@Override
			public void onTick(long millisUntilFinished) {
				listener.onTick(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				listener.onFinish(0);
			}
		};
	}

	public void start() {
		mTimer.start();
	}
}
