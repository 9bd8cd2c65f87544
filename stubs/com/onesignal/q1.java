// Stand-in for OneSignal push (not served; the app names its obfuscated class q1): accepts the
// set-up calls and does nothing.
package com.onesignal;

import android.content.Context;

import org.json.JSONException;

public final class q1 {
    public static int a_26;
    public static int b_10;

    public static void y(Context context) {
    }

    public static void O(String appId) {
    }

    public static void c() throws JSONException {
    }

    public static void b(int level, String message, Throwable error) {
    }
}
