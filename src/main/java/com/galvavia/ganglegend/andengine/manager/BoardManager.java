/*
 * Holds the board color choices; preferences store a constant's name.
 */
package com.galvavia.ganglegend.andengine.manager;

/** The board of the game scene (the engine scene itself is not part of this project). */
public class BoardManager {

    public enum BoardColor { GREEN, BLUE, RED }
}
