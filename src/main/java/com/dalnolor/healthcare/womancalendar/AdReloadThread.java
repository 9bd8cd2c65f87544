package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Asks for the next interstitial once the shown one is dismissed; the load runs on the main thread. */
public final class AdReloadThread extends Thread {

    public final Activity activity;

    public AdReloadThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> InterstitialLoader.loadInterstitial(activity));
    }
}
