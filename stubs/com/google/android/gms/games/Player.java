// Stand-in for a Play Games player: the local player that the stand-in sign-in signs in (no picture).
package com.google.android.gms.games;

import android.net.Uri;

/**
 * A class here, whereas in Play Games Player is an interface.
 */
public class Player {
    public String getDisplayName() {
        return "Local player";
    }

    public Uri getIconImageUri() {
        return null;
    }

    public String getPlayerId() {
        return "local_player";
    }
}
