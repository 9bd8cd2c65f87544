// Stand-in for OneSignal push (not served): accepts the set-up calls and does nothing.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;

public final class OneSignal {
    public static int visualLogLevel;
    public static int logCatLevel;

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void registerUser() throws JSONException {
    }

    public static void log(int level, String message, Throwable error) {
    }
}
