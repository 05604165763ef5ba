/*
 * Sender id and dev key that AppsFlyerService passes to the tracking library.
 */
package jp.ne.obbelor.plugins;

public final class AppsFlyerConfigs {
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
}
