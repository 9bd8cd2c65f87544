package com.dalnolor.healthcare.womancalendar;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;

/**
 * Installs the secondary dex files once per process through androidx MultiDex.
 */
public final class MultiDexUtil {
    public static boolean installed;

    /**
     * MultiDex finds the APK and the data directory itself, so the two files are not passed on.
     */
    public static void install(Context context, File sourceDir, File dataDir) {
        MultiDex.install(context);
        installed = true;
    }
}
