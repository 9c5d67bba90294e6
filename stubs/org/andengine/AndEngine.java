// Stand-in for the game engine's device check (the engine is not rebuilt): a plain answer from the API level.
package org.andengine;

import android.os.Build;

public class AndEngine {

    public static boolean isDeviceSupported() { return Build.VERSION.SDK_INT >= 8; }
}
