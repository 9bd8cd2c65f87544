package com.dalnolor.healthcare.womancalendar;

import android.content.Context;

/**
 * Where the picked language is kept: Language_Activity writes it under these keys.
 */
public final class LanguageLoader {
    public static final String PREF_NAME = "language_pref";
    public static final String KEY_LANGUAGE = "language";

    /**
     * Null when no language has been saved yet.
     */
    public static String getSavedLanguage(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null);
    }
}
