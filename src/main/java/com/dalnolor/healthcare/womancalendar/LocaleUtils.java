/*
 * Keeps the picker's language codes and display names as parallel arrays, and switches the app's
 * locale. getLanguages pairs the two arrays by index into new LanguageItem rows on each call.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * The 12 languages of the picker, in the order of Language_Activity.flagResIds, and the locale
 * switch used by every screen.
 */
public final class LocaleUtils {
    /**
     * CODES[i] and NAMES[i] must stay at the same index, because getLanguages pairs them that way.
     */
    public static final String[] CODES = {"en", "hi", "zh", "es", "ar", "ja", "fr", "ru", "pt", "ur", "de", "bn"};
    public static final String[] NAMES = {"English", "हिन्दी", "中文", "Español", "العربية", "日本語", "Français", "Русский", "Português", "اردو", "Deutsch", "বাংলা"};

    public static boolean isSupportedLanguage(String code) {
        // This is an exact, case-sensitive match, so "EN" or "en-US" returns false.
        return Arrays.asList(CODES).contains(code);
    }

    public static void setAppLanguage(Context context, String code) {
        Locale locale = new Locale(code);
        // This also changes the JVM default, so formatters that use the default locale follow the
        // switch.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static ArrayList getLanguages() {
        ArrayList<LanguageItem> languages = new ArrayList<>();
        for (int i = 0; i < CODES.length; i++) {
            languages.add(new LanguageItem(CODES[i], NAMES[i]));
        }
        return languages;
    }
}
