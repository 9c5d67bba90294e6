// Stand-in for Google Play services' API client (no sign-in service here): connect() signs in
// the local player at once and tells the callbacks; disconnect() signs it out.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        /**
         * onConnected takes no Bundle here, unlike Play services'
         * ConnectionCallbacks.onConnected(Bundle).
         */
        void onConnected();
    }

    private final ConnectionCallbacks mCallbacks;
    private boolean mConnected;

    public GoogleApiClient(ConnectionCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void connect() {
        mConnected = true;
        mCallbacks.onConnected();
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }
}
