/*
 * Typed getters and setters over the private preferences file "game". It holds the vote count, the
 * player's name and whether it was filtered, sign-in data, and the board and domino colors. Each
 * setter opens its own editor and applies it, so later reads see the value at once while the disk
 * write happens in the background.
 */
package com.galvavia.ganglegend.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvavia.ganglegend.andengine.manager.BoardManager;

public class SharedPrefHelper {

    private final SharedPreferences mPrefs;

    public SharedPrefHelper(Context pContext) {
        mPrefs = pContext.getSharedPreferences("game", Context.MODE_PRIVATE);
    }

    public int getVoteCount() { return mPrefs.getInt("voteCount", 0); }

    public void setVoteCount(int pCount) { mPrefs.edit().putInt("voteCount", pCount).apply(); }

    public String getMobileName() { return mPrefs.getString("mobileName", null); }

    public void setMobileName(String pName) { mPrefs.edit().putString("mobileName", pName).apply(); }

    public boolean isPseudoFilter() { return mPrefs.getBoolean("pseudoFilter", false); }

    public void setPseudoIsFilter(boolean pFiltered) { mPrefs.edit().putBoolean("pseudoFilter", pFiltered).apply(); }

    public void setConnected(boolean pConnected) { mPrefs.edit().putBoolean("connected", pConnected).apply(); }

    public void setIdGoogleClient(String pId) { mPrefs.edit().putString("idGoogleClient", pId).apply(); }

    public BoardManager.BoardColor getBoardColor() {
        // The color is kept by constant name and read back with valueOf, GREEN when unset;
        // renaming a BoardColor constant makes an old stored name throw IllegalArgumentException
        // here.
        return BoardManager.BoardColor.valueOf(mPrefs.getString("boardColor", BoardManager.BoardColor.GREEN.name()));
    }

    public void setBoardColor(BoardManager.BoardColor pColor) { mPrefs.edit().putString("boardColor", pColor.name()).apply(); }

    /**
     * White dominoes unless the player stored otherwise.
     */
    public boolean isWhiteDominoes() { return mPrefs.getBoolean("whiteDominoes", true); }

    public void setWhiteDominoes(boolean pWhite) { mPrefs.edit().putBoolean("whiteDominoes", pWhite).apply(); }
}
