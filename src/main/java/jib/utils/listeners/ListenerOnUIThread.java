/*
 * One unit of work that UiThreadTools runs on the main thread.
 */
package jib.utils.listeners;

public interface ListenerOnUIThread {
	void runOnUIThread();
}
