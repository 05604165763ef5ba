/*
 * Checks that AmbLocale reads the JVM default locale. Each test sets the default, and the saved
 * one is put back afterwards so later tests see the original.
 */
package jp.ne.obbelor.libs;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AmbLocaleTest {
    /**
     * Captured when JUnit builds the instance, which it does for each test method, before any
     * setDefault.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(saved);
    }

    @Test
    public void givesLanguageAndCountryCodes() {
        Locale.setDefault(new Locale("ja", "JP"));
        assertEquals("ja", AmbLocale.getLanguageCode());
        assertEquals("JP", AmbLocale.getLocale());
    }

    @Test
    public void countryCodeIsEmptyForALocaleWithoutOne() {
        // A language-only locale has no country, so getLocale gives the empty string.
        Locale.setDefault(new Locale("fr"));
        assertEquals("", AmbLocale.getLocale());
    }
}
