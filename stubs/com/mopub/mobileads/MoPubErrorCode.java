// Stand-in for the MoPub ad SDK's error code (the SDK is not served here).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * This stub has only this code; the MoPub SDK's enum has many more.
     */
    MISSING_AD_UNIT_ID
}
