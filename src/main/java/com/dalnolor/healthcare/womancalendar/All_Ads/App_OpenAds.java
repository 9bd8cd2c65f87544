/*
 * Holds one app-open ad in a shared static field, loads it through AppOpenAd.load, and tries to
 * show it each time the whole process comes to the foreground. The constructor subscribes the
 * instance to two sources. Per-activity callbacks keep currentActivity and shouldShowOnStart up to
 * date, and ProcessLifecycleOwner's ON_START event runs onStart. onStart shows a held ad no older
 * than four hours unless shouldShowOnStart is set; otherwise it starts a new load. Analytics
 * events are logged only while MainApplication.mFirebaseAnalytics is non-null.
 */
package com.dalnolor.healthcare.womancalendar.All_Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainApplication;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.AppOpenFullScreenCallback;

import java.util.Date;

public class App_OpenAds implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * This class only ever sets it to true, on the first failed load; while it stays true, a
     * failed load is not retried.
     */
    public static Boolean loadRetried = false;


    /**
     * On activity pause it is cleared, and on activity start it is copied into shouldShowOnStart,
     * both only while adSuppressed is false.
     */
    public static  boolean adPending = false;
    /**
     * While true, onStart requests a new ad instead of showing the held one.
     */
    public static  boolean shouldShowOnStart = false;
    /**
     * While true, the activity pause and start callbacks leave adPending and shouldShowOnStart
     * unchanged.
     */
    public static boolean adSuppressed = false;
    public static AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public MainApplication application;
    public Activity currentActivity;
    /**
     * Wall-clock time of the last successful load, 0 before any; isAdAvailable measures ad age
     * from it.
     */
    public long loadTimeMillis = 0;

    /**
     * Activities started before this runs are not reported, so currentActivity stays null until
     * the next activity start or resume.
     */
    public App_OpenAds(MainApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        if (MainApplication.mFirebaseAnalytics != null) {
            AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen_init", "appopen_init");
        }
    }

    /**
     * Returns without a request while a fresh ad is held; otherwise the load runs asynchronously
     * and its result arrives only through the callback built below.
     */
    public final void loadAd(String adId) {
        if (isAdAvailable()) {
            return;
        } else {
            if (MainApplication.mFirebaseAnalytics != null) {
                AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen_fetch_ad", "appopen_fetch_ad");
            }
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void
                    onAdLoaded(AppOpenAd ad) {

                        appOpenAd = ad;
                        loadTimeMillis = (new Date()).getTime();
                        if (MainApplication.mFirebaseAnalytics != null) {
                            AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen__ad_loaded", "appopen__ad_loaded");
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (MainApplication.mFirebaseAnalytics != null) {
                            AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen__failed_load", "appopen__failed_load");
                        }
                        // Retries only once, and with AdConfigPrefs.appOpenAdUnit as the unit id rather
                        // than the adId first passed in.
                        if (!loadRetried) {
                            loadRetried = true;
                            loadAd(AdConfigPrefs.appOpenAdUnit);
                        }
                    }
                };

        Bundle extras = new Bundle();
        // Sends the rating cap from AdConfigPrefs.maxAdContentRating with the request.
        extras.putString("max_ad_content_rating", AdConfigPrefs.maxAdContentRating);

        AdRequest request =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
        // Loads with the application as context and in portrait orientation.
        AppOpenAd.load(
                application, adId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    /**
     * Runs on the process ON_START event. Example: with shouldShowOnStart false and an ad loaded
     * one hour ago, the ad is shown over currentActivity. With no ad, or one over four hours old,
     * loadAd fetches a new one. With shouldShowOnStart true, loadAd returns at once if the held ad
     * is still fresh.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!shouldShowOnStart && isAdAvailable()) {
            if (MainApplication.mFirebaseAnalytics != null) {
                AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen_show_ad_if", "appopen_show_ad_if");
            }
            // currentActivity comes from the latest activity start or resume callback.
            appOpenAd.show(currentActivity);
            appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
        } else {
            loadAd(AdConfigPrefs.appOpenAdUnit);
            if (MainApplication.mFirebaseAnalytics != null) {
                AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen_reload_ad", "appopen_reload_ad");
            }
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (MainApplication.mFirebaseAnalytics != null) {
            AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen_onActivityPaused", "appopen_onActivityPaused");
        }
        if (adPending && !adSuppressed) {
            adPending = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (!adSuppressed) {
            if (adPending) {
                shouldShowOnStart = true;
            } else {
                shouldShowOnStart = false;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        if (MainApplication.mFirebaseAnalytics != null) {
            AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "appopen_onActivityResumed", "appopen_onActivityResumed");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the current one.
        currentActivity = null;
    }

    // An ad is usable for four hours after it was loaded.
    public final boolean isAdAvailable() {
        // The comparison is strict, so an ad loaded exactly 14400000 ms ago already counts as
        // expired, and a null ad is never available.
        return appOpenAd != null && (new Date()).getTime() - loadTimeMillis < 14400000L;
    }
}
