// Stand-in helper for Google Mobile Ads (not served): every stand-in load ends here as "no fill",
// delivered on the main looper after the load call has returned.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {

    public static void deliver(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public static LoadAdError error() {
        return new LoadAdError(3);
    }
}
