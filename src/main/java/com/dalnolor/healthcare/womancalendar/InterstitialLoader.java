package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.os.SystemClock;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The Google interstitial manager. Screens report their ad points through logEvent; a loaded ad is
 * shown there only while fewer than maxInterstitialAds were shown and gapBetweenInterstitials
 * seconds have passed since the last one. The limits are set from the ad configuration.
 */
public final class InterstitialLoader {

    public static int clickThreshold1, clickThreshold2, clickDelay, retryCount;
    public static int maxInterstitialAds, gapBetweenInterstitials, countDownTimer;
    public static boolean firstTimeLoad;

    // State written by InterstitialCallback.
    public static boolean dismissed, failedToShow, adShown;
    public static int showCount;
    public static Activity adContext;
    public static InterstitialAd interstitialAd;
    public static long lastShownAt;

    public static void loadInterstitial(Activity activity) {
        AdConfigPrefs.initialized = true;
        adContext = activity;
        InterstitialAd.load(activity, AdConfigPrefs.interstitialAdUnit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }
        });
    }

    public static void logEvent(Activity activity, String event) {
        if (showCount < maxInterstitialAds
                && (showCount == 0 || SystemClock.elapsedRealtime() - lastShownAt >= gapBetweenInterstitials * 1000L)) {
            showInterstitial(activity);
        }
    }

    public static void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new InterstitialCallback(new InterstitialHolder(activity)));
            interstitialAd.show(activity);
        }
    }

    // An interstitial shows once: it is dropped, and the gap counts from now.
    public static void afterAdShown(Activity activity) {
        interstitialAd = null;
        lastShownAt = SystemClock.elapsedRealtime();
    }
}
