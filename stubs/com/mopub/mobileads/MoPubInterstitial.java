// Stand-in for the MoPub ad SDK's interstitial (the SDK is not served here): load() reports loaded,
// or failed for an empty ad unit; show() of a loaded ad reports shown, then dismissed, as nothing is
// on a screen here; after destroy() the listener hears nothing.
package com.mopub.mobileads;

import android.app.Activity;
import android.text.TextUtils;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String mAdUnitId;
    private InterstitialAdListener mListener;
    private boolean mReady;

    /**
     * The activity is ignored in this stub, unlike the MoPub SDK, which uses it to show the ad.
     */
    public MoPubInterstitial(final Activity activity, final String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setInterstitialAdListener(final InterstitialAdListener listener) {
        mListener = listener;
    }

    /**
     * Reports before returning, with no network request, where the SDK loads asynchronously.
     */
    public void load() {
        mReady = !TextUtils.isEmpty(mAdUnitId);
        if (mReady) {
            mListener.onInterstitialLoaded(this);
        } else {
            mListener.onInterstitialFailed(this, MoPubErrorCode.MISSING_AD_UNIT_ID);
        }
    }

    public void show() {
        if (!mReady) {
            return;
        }
        mListener.onInterstitialShown(this);
        mListener.onInterstitialDismissed(this);
    }

    public void destroy() {
        mListener = null;
        mReady = false;
    }
}
