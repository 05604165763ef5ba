/*
 * Manages MoPub interstitial ads for native game code, keyed by a string tag. request, show and
 * destroy each hop onto the Android UI thread and share the static tag-to-interstitial map. A tag
 * must be requested before show has any effect, and destroy frees the tag for a new request. Each
 * interstitial gets its own listener instance that holds its tag. Load, failure, shown and
 * dismissed events are reposted to the Cocos2dx GL thread and passed by tag to native methods;
 * clicks are not forwarded.
 */
package jp.ne.obbelor.plugins;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public final class MoPubInterstitialAd implements MoPubInterstitial.InterstitialAdListener {
    /**
     * The map is read and written only inside these UI-thread runnables, so all access to it stays
     * on one thread.
     */
    public static void request(final String tag, final String adUnit) {
        final Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MoPubInterstitial interstitial = s_interstitialMap.get(tag);
                // A second request for a tag already in the map does nothing, even if the earlier
                // load failed; the tag must be destroyed before it can be loaded again.
                if (interstitial != null) {
                    return;
                }

                interstitial = new MoPubInterstitial(activity, adUnit);
                // The instance is stored before load, so a show runnable queued after this one
                // finds it.
                s_interstitialMap.put(tag, interstitial);
                // The listener carries the tag, so callbacks can tell native code which ad fired.
                interstitial.setInterstitialAdListener(new MoPubInterstitialAd(tag));
                interstitial.load();
            }
        });
    }

    public static void show(final String tag) {
        final Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MoPubInterstitial interstitial = s_interstitialMap.get(tag);
                // An unknown or destroyed tag is ignored; there is no readiness check here,
                // because native code learns of a finished load through onLoaded.
                if (interstitial != null) {
                    interstitial.show();
                }
            }
        });
    }

    public static void destroy(final String tag) {
        final Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MoPubInterstitial interstitial = s_interstitialMap.get(tag);
                if (interstitial != null) {
                    interstitial.destroy();
                    // Removing the entry lets a later request with the same tag create a fresh
                    // interstitial.
                    s_interstitialMap.remove(tag);
                }
            }
        });
    }

    /**
     * Private, so instances are created only by request, one per tag.
     */
    private MoPubInterstitialAd(final String tag) {
        _tag = tag;
    }

    //=============================================================
    // InterstitialAdListener
    //=============================================================

    @Override
    public void onInterstitialLoaded(final MoPubInterstitial interstitial) {
        // The event is reposted to the Cocos2dx GL thread, so native code receives it on the
        // thread that runs the game.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The stored tag identifies the ad; the interstitial argument is not used.
                onLoaded(_tag);
            }
        });
    }

    @Override
    public void onInterstitialFailed(final MoPubInterstitial interstitial, final MoPubErrorCode errorCode) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onFailed(_tag);
            }
        });
    }

    @Override
    public void onInterstitialShown(final MoPubInterstitial interstitial) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onShown(_tag);
            }
        });
    }

    @Override
    public void onInterstitialClicked(final MoPubInterstitial interstitial) {
        // ignore
    }

    @Override
    public void onInterstitialDismissed(final MoPubInterstitial interstitial) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onDismissed(_tag);
            }
        });
    }

    //=============================================================
    // Native Callbacks
    //=============================================================

    private native void onLoaded(final String tag);

    /**
     * Receives the tag on the GL thread when loading fails; the map entry is kept until destroy.
     */
    private native void onFailed(final String tag);

    private native void onShown(final String tag);

    /**
     * Receives the tag on the GL thread after the ad is closed; the interstitial stays in the map.
     */
    private native void onDismissed(final String tag);

    //=============================================================
    // Var
    //=============================================================

    private final String _tag;

    /**
     * Initial capacity 2; each caller tag maps to at most one interstitial, because request skips
     * tags already present.
     */
    private static Map<String, MoPubInterstitial> s_interstitialMap = new HashMap<>(2);
}
