// Stand-in for the Cocos2d-x engine's helper: keeps the activity and runs GL-thread work at once,
// as there is no GL thread here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity sActivity;

    /**
     * Keeps only the activity; the engine's init also sets up assets and sound.
     */
    public static void init(final Activity activity) {
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void runOnGLThread(final Runnable runnable) {
        runnable.run();
    }
}
