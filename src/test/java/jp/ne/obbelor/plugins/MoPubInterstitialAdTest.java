/*
 * Checks the tag-keyed ad calls of MoPubInterstitialAd through the messages logged under the
 * cocos2dcpp tag, which the tests read as events sent to native code. Each test first launches
 * AppActivity so the engine has an activity. MoPubInterstitial reports at once here, so the log is
 * complete when the calls return.
 */
package jp.ne.obbelor.plugins;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoPubInterstitialAdTest {

    @Before
    public void launch() {
        AppsFlyerServiceTest.launch(null);
    }

    /**
     * Keeps only the messages, in log order. Robolectric resets ShadowLog between tests, so each
     * list starts empty.
     */
    private static List<String> nativeEvents() {
        final List<String> events = new ArrayList<>();
        for (final ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void requestShowDestroyReachNativeWithTheTag() {
        MoPubInterstitialAd.request("stage", "unit-1");
        MoPubInterstitialAd.show("stage");
        MoPubInterstitialAd.destroy("stage");
        // After destroy the tag can be requested again, which gives a second onLoaded.
        MoPubInterstitialAd.request("stage", "unit-1");
        assertEquals(Arrays.asList("onLoaded stage", "onShown stage", "onDismissed stage", "onLoaded stage"),
                nativeEvents());
    }

    @Test
    public void knownTagIsNotRequestedAgainAndUnknownTagsAreIgnored() {
        MoPubInterstitialAd.request("menu", "unit-1");
        // A second request for a known tag is dropped, so unit-2 never loads; show and destroy of
        // an unknown tag log nothing.
        MoPubInterstitialAd.request("menu", "unit-2");
        MoPubInterstitialAd.show("unknown");
        MoPubInterstitialAd.destroy("unknown");
        assertEquals(Arrays.asList("onLoaded menu"), nativeEvents());
    }

    @Test
    public void emptyAdUnitReachesNativeAsFailed() {
        // An empty ad unit fails the load, and the show after it logs nothing because the ad never
        // became ready.
        MoPubInterstitialAd.request("empty", "");
        MoPubInterstitialAd.show("empty");
        assertEquals(Arrays.asList("onFailed empty"), nativeEvents());
    }
}
