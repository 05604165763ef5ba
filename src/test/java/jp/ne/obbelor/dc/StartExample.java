/*
 * Prints each result instead of asserting, so a run shows what a caller sees. Robolectric creates
 * MainApplication and then AppActivity before the first AppsFlyerService call.
 */
package jp.ne.obbelor.dc;

import android.content.Intent;
import android.net.Uri;

import jp.ne.obbelor.libs.AmbLocale;
import jp.ne.obbelor.plugins.AppsFlyerService;
import jp.ne.obbelor.plugins.MoPubInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The README's start: launches the app by a deep link, then makes each native call once.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("obbelordc://title/event"));
        // setup() runs create, start and resume, so AppActivity.onCreate has seen this intent
        // before the pops below.
        Robolectric.buildActivity(AppActivity.class, intent).setup();
        System.out.println("popIsOpenByDeep() = " + AppsFlyerService.popIsOpenByDeep());
        // The second pop is deliberate: the first gives true for this title link and clears the
        // flag, so this one prints false.
        System.out.println("popIsOpenByDeep() = " + AppsFlyerService.popIsOpenByDeep());
        AppsFlyerService.instanceIdListenerServiceOnTokenRefresh("example-token");
        AppsFlyerService.trackEvent("stage_clear");
        AppsFlyerService.trackPurchase("gem_100", 1.99, "USD", "user-7");
        AppsFlyerService.trackLogin();
        // Here request reports loaded, show reports shown then dismissed, and destroy drops the ad
        // kept under the "stage" tag.
        MoPubInterstitialAd.request("stage", "example-ad-unit");
        MoPubInterstitialAd.show("stage");
        MoPubInterstitialAd.destroy("stage");
        System.out.println("AmbLocale.getLanguageCode() = " + AmbLocale.getLanguageCode());
        // getLocale gives only the default locale's country code, such as JP, not a full locale.
        System.out.println("AmbLocale.getLocale() = " + AmbLocale.getLocale());
    }
}
