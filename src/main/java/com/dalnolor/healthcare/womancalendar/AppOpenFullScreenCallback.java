/*
 * Reacts to the full-screen events of a shown app-open ad through shared static state on
 * App_OpenAds. Each outcome is logged under the same name to both analytics services.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainApplication;
import com.dalnolor.healthcare.womancalendar.All_Ads.App_OpenAds;

/** Full-screen events of a shown app-open ad: a used ad is dropped and, on dismissal, the next one is requested. */
public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public final App_OpenAds owner;

    public AppOpenFullScreenCallback(App_OpenAds owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal drops the used ad and clears the show-on-start flag, then requests the next ad
        // with the configured unit.
        App_OpenAds.appOpenAd = null;
        App_OpenAds.shouldShowOnStart = false;
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen_DismissedFullScreen", "appopen_DismissedFullScreen");
        owner.loadAd(AdConfigPrefs.appOpenAdUnit);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show drops the ad and logs the error code appended to the name, such as
        // "appopen_FailedToShow3"; no new ad is requested here.
        App_OpenAds.appOpenAd = null;
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen_FailedToShow" + adError.getCode(), "appopen_FailedToShow" + adError.getCode());
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Set true while the ad is on screen; dismissal sets it back to false.
        App_OpenAds.shouldShowOnStart = true;
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen_ShowedFullScreen", "appopen_ShowedFullScreen");
    }
}
