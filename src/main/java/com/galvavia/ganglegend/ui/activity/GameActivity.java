/*
 * Builds the intent that opens the game screen, carrying the chosen GameMode as a serializable
 * extra under "gameMode".
 */
package com.galvavia.ganglegend.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvavia.ganglegend.data.GameMode;

/** Placeholder: the game scene is an engine scene and is not part of this project. */
public class GameActivity extends Activity {

    public static Intent getIntent(Context pContext, GameMode pGameMode) {
        return new Intent(pContext, GameActivity.class).putExtra("gameMode", pGameMode);
    }
}
