package com.kwai.common.util;

import java.util.Locale;

/**
 * The device language sent with requests.
 */
public final class LanguageUtils {
    private LanguageUtils() {}

    /** The default locale's language and country, e.g. "zh-CN"; the language alone without one. */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
