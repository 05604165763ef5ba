/*
 * Runs the engine activity's own setup first, then hands this activity to AppsFlyerService, so a
 * launch intent is seen on every creation.
 */
package jp.ne.obbelor.dc;

import android.os.Bundle;

import jp.ne.obbelor.plugins.AppsFlyerService;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppsFlyerService.activityOnCreate(this);
    }
}
