/*
 * Manages the connection for Play Games sign-in. onStart connects only when the preference flag
 * says the player signed in before; otherwise it reports failure at once. A successful connection
 * sets the flag, and signOut clears it, so the next start skips connecting. The client is
 * disconnected in every onStop.
 */
package jib.activities.main;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Main activity of a game with Play Games sign-in. A user who signed in is signed in again at each
 * start until he signs out (remembered in preferences).
 */
public abstract class MMainBaseGameActivity extends MMainActivity {
	private static final String PREFS_NAME = "MMainBaseGameActivity";
	private static final String KEY_SIGNED_IN = "userSignedIn";

	private final GoogleApiClient mApiClient = new GoogleApiClient(new GoogleApiClient.ConnectionCallbacks() {
		@Override
		public void onConnected() {
			setUserSignedIn(true);
			onSignInSucceeded();
		}
	});

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	@Override
	protected void onStart() {
		super.onStart();
		if (getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getBoolean(KEY_SIGNED_IN, false))
			mApiClient.connect();
		else
			onSignInFailed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mApiClient.disconnect();
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		// Reflects the live connection, not the remembered flag.
		return mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		// Success sets the flag through onConnected, so later starts sign in by themselves.
		mApiClient.connect();
	}

	public void signOut() {
		mApiClient.disconnect();
		setUserSignedIn(false);
	}

	private void setUserSignedIn(boolean signedIn) {
		getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putBoolean(KEY_SIGNED_IN, signedIn).apply();
	}
}
