// Stand-in for a Play Games match invitation: only a type here, since no invitation ever comes.
package com.google.android.gms.games.multiplayer;

/**
 * A class here, whereas Play Games declares Invitation as an interface.
 */
public class Invitation {
}
