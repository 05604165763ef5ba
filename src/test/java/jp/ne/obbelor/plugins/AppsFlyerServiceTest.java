/*
 * Drives AppsFlyerService the way the game does: a Robolectric launch of AppActivity, with or
 * without a deep-link URI, then one call, checked against what the AppsFlyer SDK stored. The
 * launch sets the static deep-link flag and gives the SDK its activity. Events are read back from
 * the SDK's shared preferences and polled for, since they are written later.
 * MoPubInterstitialAdTest also uses launch to get an engine activity in place.
 */
package jp.ne.obbelor.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerProperties;

import jp.ne.obbelor.dc.AppActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerServiceTest {

    /**
     * A null uri gives an intent with no data, the plain-launch case. Each call builds a fresh
     * AppActivity, so its onCreate runs again and replaces the deep-link flag.
     */
    static void launch(final String uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri == null ? null : Uri.parse(uri));
        Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    // The SDK records each event on a background thread.
    private static JSONObject awaitEvent(final String name) throws Exception {
        final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("appsflyer-data", 0);
        // Tries up to 100 times, 50 ms apart (about 5 s in all), and stops as soon as the last
        // stored event name matches.
        for (int i = 0; i < 100 && !name.equals(prefs.getString("prev_event_name", null)); i++) {
            Thread.sleep(50);
        }
        // Fails here if the name never appeared within the wait. The stored values come back as
        // JSON, or as an empty object when none were stored.
        assertEquals(name, prefs.getString("prev_event_name", null));
        return new JSONObject(prefs.getString("prev_event_value", "{}"));
    }

    @Test
    public void applicationStartsTrackingWithSenderIdAndDevKey() {
        // No launch is needed, because Robolectric has already run MainApplication.onCreate for
        // this test and put the dev key and sender id in the SDK's properties.
        final AppsFlyerProperties properties = AppsFlyerProperties.getInstance();
        assertEquals(AppsFlyerConfigs.AF_DEV_KEY, properties.getString(AppsFlyerProperties.AF_KEY));
        assertEquals(AppsFlyerConfigs.SENDER_ID, properties.getString("gcmProjectNumber"));
    }

    @Test
    public void deepLinkToTitleIsPoppedOnce() {
        launch("obbelordc://title/event");
        assertTrue(AppsFlyerService.popIsOpenByDeep());
        assertFalse(AppsFlyerService.popIsOpenByDeep());
    }

    @Test
    public void otherLaunchesAreNotDeepLinksAndReplaceTheFlag() {
        // Each round first sets the flag with a title link, so a false pop shows the second launch
        // cleared it: another scheme, another host, or no data at all.
        for (final String uri : new String[] {"other://title", "obbelordc://shop", null}) {
            launch("obbelordc://title");
            launch(uri);
            assertFalse(uri, AppsFlyerService.popIsOpenByDeep());
        }
    }

    @Test
    public void tokenRefreshHandsTheTokenToTheSdk() {
        launch(null);
        AppsFlyerService.instanceIdListenerServiceOnTokenRefresh("token-1");
        // Only the ending is checked, because the stored value carries something before the comma.
        assertTrue(AppsFlyerProperties.getInstance().getString("afUninstallToken").endsWith(",token-1"));
    }

    @Test
    public void trackEventSendsTheName() throws Exception {
        launch(null);
        AppsFlyerService.trackEvent("stage_clear");
        awaitEvent("stage_clear");
    }

    @Test
    public void trackLoginSendsTheLoginEvent() throws Exception {
        launch(null);
        AppsFlyerService.trackLogin();
        awaitEvent(AFInAppEventType.LOGIN);
    }

    @Test
    public void trackPurchaseSendsTheFourValuesUnderTheirNames() throws Exception {
        launch(null);
        AppsFlyerService.trackPurchase("gem_100", 1.99, "USD", "user-7");
        final JSONObject values = awaitEvent(AFInAppEventType.PURCHASE);
        assertEquals("gem_100", values.getString(AFInAppEventParameterName.CONTENT_ID));
        // A delta of 0 means the revenue must come back from JSON as exactly 1.99.
        assertEquals(1.99, values.getDouble(AFInAppEventParameterName.REVENUE), 0);
        assertEquals("USD", values.getString(AFInAppEventParameterName.CURRENCY));
        assertEquals("user-7", values.getString(AFInAppEventParameterName.CUSTOMER_USER_ID));
    }
}
