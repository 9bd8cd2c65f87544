/*
 * Opens the private "app_prefs" file and keeps one Editor for it. Changes made through editor take
 * effect only after a caller applies or commits them. This constructor does not set the static
 * instance.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences held by MainApplication; the language picker clears IS_FIRST_INSTALL_APP.
 */
public final class PrefManager {
    public static PrefManager instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        this.prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }
}
