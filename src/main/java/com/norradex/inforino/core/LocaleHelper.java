package com.norradex.inforino.core;

import android.content.Context;
import android.support.v4.os.ConfigurationCompat;

/**
 * The language that the app's resources are shown in.
 */
public class LocaleHelper {

    /**
     * The language code of the context's current locale, such as "ru", "en" or "uk".
     */
    public static String getLanguage(Context context) {
        return ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0)
                .getLanguage();
    }
}
