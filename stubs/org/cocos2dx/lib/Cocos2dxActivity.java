// Stand-in for the Cocos2d-x engine's activity (the engine is not served): in onCreate it loads the
// game's native library and becomes the context and activity that the engine hands out.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2dcpp");
        sContext = this;
        // No GL view or renderer is set up here, unlike the engine's activity.
        Cocos2dxHelper.init(this);
    }
}
