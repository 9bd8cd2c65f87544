/*
 * Reacts to full-screen interstitial events by updating shared static state in InterstitialLoader
 * and App_OpenAds and by logging analytics events. Dismissal clears App_OpenAds.shouldShowOnStart
 * and starts an AdReloadThread with the loader's stored context. A failed show drops the loader's
 * ad. A successful show counts the display and calls InterstitialLoader.afterAdShown with the
 * holder's target.
 */
package com.dalnolor.healthcare.womancalendar;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainApplication;
import com.dalnolor.healthcare.womancalendar.All_Ads.App_OpenAds;
import com.yandex.metrica.YandexMetrica;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final InterstitialHolder callbackHolder;

    public InterstitialCallback(final InterstitialHolder holder) {
        this.callbackHolder = holder;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        App_OpenAds.shouldShowOnStart = false;
        InterstitialLoader.dismissed = true;
        new AdReloadThread(InterstitialLoader.adContext).start();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "GInterFor_DismissedFullScreen", "GInterFor_DismissedFullScreen");
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        // Clearing the loader's ad reference means a later show attempt cannot reuse the ad that
        // just failed.
        InterstitialLoader.interstitialAd = null;
        InterstitialLoader.failedToShow = true;
        // The error code is appended to the event name, so code 3 logs
        // "GInterForVP_FailedToShowFullScreen3".
        MainApplication.mFirebaseAnalytics.logEvent("GInterForVP_FailedToShowFullScreen" + adError.getCode(), new Bundle());
        YandexMetrica.reportEvent("GInterForVP_FailedToShowFullScreen" + adError.getCode());
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "GInterForVP_AdShowedFullScreen", "GInterForVP_AdShowedFullScreen");
        InterstitialLoader.adShown = true;
        InterstitialLoader.showCount++;
        App_OpenAds.shouldShowOnStart = true;
        // Runs after the flags and count above are updated, so afterAdShown sees showCount already
        // raised.
        InterstitialLoader.afterAdShown(callbackHolder.target);
    }
}
