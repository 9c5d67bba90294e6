/*
 * Tick and finish callbacks for CountDown, which passes zero to onFinish.
 */
package jib.objects.listeners;

public interface ListenerCountDown {
	void onTick(long millisUntilFinished);

	void onFinish(long millisUntilFinished);
}
