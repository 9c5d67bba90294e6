// Stand-in for Play Games' entry points: the leaderboard and achievement screens are plain intents
// naming them, the current player is the local player, and no invitation ever comes.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;

public final class Games {
    public static final class Leaderboards {
        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }

    public static final class Achievements {
        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Players {
        public static Player getCurrentPlayer(GoogleApiClient client) {
            return client.isConnected() ? new Player() : null;
        }
    }

    public static final class Invitations {
        /**
         * The listener is dropped, so it is never called, whereas the real method registers it to
         * receive incoming invitations.
         */
        public static void registerInvitationListener(GoogleApiClient client, OnInvitationReceivedListener listener) {
        }
    }
}
