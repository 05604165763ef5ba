/*
 * Reads the device's default locale and returns its language code or country code as strings.
 */
package jp.ne.obbelor.libs;

import java.util.Locale;

public class AmbLocale {
    private AmbLocale() {
        throw new AssertionError();
    }

    public static String getLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale(){
        return Locale.getDefault().getCountry();
    }
}
