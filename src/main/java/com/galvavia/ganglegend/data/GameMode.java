/*
 * Serializable game setup passed from the dialogs to the game screen: connection mode plus player
 * count.
 */
package com.galvavia.ganglegend.data;

import java.io.Serializable;

public class GameMode implements Serializable {

    public enum Mode { OFFLINE, BLUETOOTH, ONLINE }

    public Mode mMode;
    public int mNbrPlayers;

    public GameMode(Mode pMode) { mMode = pMode; }
}
