/*
 * Switches the UI locale at runtime by rewriting the configuration of the given context's
 * resources.
 */
package com.norrenia.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageUtil {

    /**
     * 切换界面语言。language 形如 "zh_CN"、"tbt"。
     */
    public static void switchLanguage(Context context, String language) {
        String[] parts = language.split("_");
        // "zh_CN" becomes language zh with country CN, "tbt" has no underscore and becomes a
        // language-only locale, and any parts beyond the second are ignored.
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
