/*
 * Hands the application to AppsFlyerService at process start, before any activity is created.
 */
package jp.ne.obbelor.dc;

import android.app.Application;

import jp.ne.obbelor.plugins.AppsFlyerService;

public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppsFlyerService.applicationOnCreate(this);
    }
}
