/*
 * Forwards app startup, push tokens and game events to the AppsFlyer tracking library. Every
 * public entry returns early when the enabled flag is off. applicationOnCreate starts tracking
 * with the configured dev key. activityOnCreate then records, in the shared _isOpenByDeep flag,
 * whether the launching intent was a deep link, and popIsOpenByDeep reads that flag once and
 * clears it. The event methods take the application context from the running Cocos2dx activity.
 */
package jp.ne.obbelor.plugins;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public final class AppsFlyerService {

    public static void applicationOnCreate(final Application application) {
        if (!IS_ENABLED) {
            return;
        }

        AppsFlyerLib.getInstance().enableUninstallTracking(AppsFlyerConfigs.SENDER_ID);
        AppsFlyerLib.getInstance().startTracking(application, AppsFlyerConfigs.AF_DEV_KEY);

        Log.d(TAG, "AppsFlyerConfigs.SENDER_ID : " + AppsFlyerConfigs.SENDER_ID);
        Log.d(TAG, "startTracking");
    }

    public static void activityOnCreate(final Activity activity) {
        if (!IS_ENABLED) {
            return;
        }

        // The deep-link check reads the activity's current intent data before it is handed to
        // sendDeepLinkData.
        validOpenByDeep(activity);
        AppsFlyerLib.getInstance().sendDeepLinkData(activity);
    }

    public static void instanceIdListenerServiceOnTokenRefresh(final String token) {
        if (!IS_ENABLED) {
            return;
        }

        Log.d(TAG, "toke = " + token);
        // The token is registered against the application context of the running Cocos2dx
        // activity.
        AppsFlyerLib.getInstance().updateServerUninstallToken(Cocos2dxActivity.getContext().getApplicationContext(), token);
    }

    public static void trackEvent(final String token) {
        if (!IS_ENABLED) {
            return;
        }

        Log.d(TAG, "trackEvent: " + token);
        // Passing null event values sends only the event name, with no parameters.
        AppsFlyerLib.getInstance().trackEvent(Cocos2dxActivity.getContext().getApplicationContext(), token, null);
    }

    public static void trackPurchase(final String token,
                                     final double price,
                                     final String currencyCode,
                                     final String customerUserId) {
        if (!IS_ENABLED) {
            return;
        }

        // %f formats the price with six decimals in the default locale, so 1.99 logs as 1.990000.
        Log.d(TAG, String.format("trackPurchase: %s, %f, %s, %s", token, price, currencyCode, customerUserId));
        // Capacity 4 matches the four parameters put below; the price is boxed as a Double under
        // REVENUE.
        final Map<String, Object> eventValues = new HashMap<>(4);
        eventValues.put(AFInAppEventParameterName.CUSTOMER_USER_ID, customerUserId);
        eventValues.put(AFInAppEventParameterName.CONTENT_ID, token);
        eventValues.put(AFInAppEventParameterName.REVENUE, price);
        eventValues.put(AFInAppEventParameterName.CURRENCY, currencyCode);

        AppsFlyerLib.getInstance().trackEvent(Cocos2dxActivity.getContext().getApplicationContext(), AFInAppEventType.PURCHASE, eventValues);
    }

    public static void trackLogin() {
        if (!IS_ENABLED) {
            return;
        }

        Log.d(TAG, "trackLogin");
        AppsFlyerLib.getInstance().trackEvent(Cocos2dxActivity.getContext().getApplicationContext(), AFInAppEventType.LOGIN, null);
    }

    public static boolean popIsOpenByDeep() {
        if (!IS_ENABLED) {
            return false;
        }

        // Read-and-clear: the first call after a deep-link launch returns true, and later calls
        // return false until activityOnCreate sets the flag again.
        final boolean r = _isOpenByDeep;
        _isOpenByDeep = false;
        return r;
    }

    private static void validOpenByDeep(final Activity activity) {
        Uri uri = activity.getIntent().getData();
        // A missing or empty intent URI clears the flag, so a plain launch does not report an
        // earlier deep link.
        if (uri == null) {
            _isOpenByDeep = false;
            return;
        }

        final String url = uri.toString();
        if (TextUtils.isEmpty(url)) {
            _isOpenByDeep = false;
            return;
        }

        // The scheme is looked up at runtime by the resource name url_scheme; if that string is
        // absent, getIdentifier returns 0 and getString throws Resources.NotFoundException.
        final int schemeResId = activity.getResources().getIdentifier("url_scheme", "string", activity.getPackageName());
        final String scheme = activity.getResources().getString(schemeResId);
        _isOpenByDeep = url.startsWith(scheme + "://title");
    }

    private AppsFlyerService(){}
    private static final String TAG = "AppsFlyerService";
    private static final boolean IS_ENABLED = true;
    /**
     * Written on each activityOnCreate and consumed by popIsOpenByDeep.
     */
    private static boolean _isOpenByDeep = false;
}
