/*
 * Applies a remote JSON configuration to the app's ad settings and then runs the splash-screen
 * follow-up steps, all through static state. applyConfig walks the key/value pairs under
 * data[i].config[j]. It copies recognised keys into static fields of AdConfigPrefs and
 * InterstitialLoader, and persists some of them through AdConfigPrefs.instance.putPref. After each
 * data entry it records the first-load marker and may start a native ad load. It can also show the
 * update dialog, log a success event, stop the splash timeout and show an interstitial.
 * currentActivity must be set before applyConfig or showUpdateDialog runs, since both use it as
 * the Context.
 */
package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainApplication;
import com.dalnolor.healthcare.womancalendar.All_Activity.Splash_Activity;
import com.yandex.metrica.YandexMetrica;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigLoader {
    /**
     * Used as the Context for the dialog, the preferences and the interstitial. It is read without
     * a null check, so it must be assigned before any static method here runs.
     */
    public static Activity currentActivity;
    /**
     * Starts true and is cleared only by cancelSplashTimeout, once a timeout task exists.
     */
    public static boolean waitingForSplash = true;
    /**
     * Posted on timeoutHandler, and removed from it by cancelSplashTimeout once the config has
     * been applied.
     */
    public static AdLoadTask splashTimeoutTask;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first loads this
     * class.
     */
    public static final Handler timeoutHandler = new Handler();
    public static Dialog updateDialog;
    /**
     * Appended to the analytics event name, so a loadTime of 3 logs
     * "GETADSKEY_LOADDATA_SUCESSTIME3".
     */
    public static int loadTime;
    public static AdApi adApi;
    /**
     * Set only after every data entry has been processed without a JSONException.
     */
    public static boolean configLoaded = false;

    public RemoteConfigLoader() {
    }

    public static void showUpdateDialog() {
        // The dialog is built once and reused, so it keeps the activity it was first created with,
        // even if currentActivity changes later.
        if (updateDialog == null) {
            updateDialog = new Dialog(currentActivity);
        }
        // Setting the content view again on each call gives a fresh button, which is why the click
        // listener is attached again at the end.
        updateDialog.setContentView(R.layout.dialog_update_splash);
        updateDialog.getWindow().setGravity(Gravity.CENTER);
        updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so the back key and outside touches cannot dismiss the dialog; only the
        // button's listener can act.
        updateDialog.setCancelable(false);
        // The isShowing check lets a repeated call re-bind the layout without showing the same
        // dialog twice.
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
        updateDialog.findViewById(R.id.btnUpdateApp).setOnClickListener(new UpdateClickListener());
    }

    /**
     * Does nothing until a timeout task has been assigned. After that it stops the pending timeout
     * from firing once the config has arrived, and marks the splash as no longer waiting.
     */
    public static void cancelSplashTimeout() {
        if (timeoutHandler != null && splashTimeoutTask != null) {
            waitingForSplash = false;
            timeoutHandler.removeCallbacks(splashTimeoutTask);
        }
    }

    /**
     * Expects {"data":[{"config":[{"key":...,"value":...}]}]}. A missing "data", "config", "key"
     * or "value", or invalid JSON, throws JSONException, which is caught. Entries applied before
     * the failure keep their new values, the rest are skipped, and configLoaded stays false. A
     * NumberFormatException from the integer keys is not caught and leaves this method.
     */
    public static void applyConfig(final String json) {
        try {
            final JSONObject merged = new JSONObject(json);
            JSONArray data = merged.getJSONArray("data");
            // Everything after the inner loop runs once per element of "data". Two elements
            // therefore log the event twice and can show the interstitial twice. An empty "data"
            // array skips all of it but still sets configLoaded.
            for (int i = 0; i < data.length(); i++) {
                JSONArray configArray = data.getJSONObject(i).getJSONArray("config");
                int count = configArray.length();
                // Keys not matched below are ignored. If a key appears twice, the later value wins
                // because each one overwrites the static field.
                for (int j = 0; j < count; j++) {
                    JSONObject item = configArray.getJSONObject(j);
                    String key = item.getString("key");
                    String value = item.getString("value");
                    // Each ad-unit key follows the same pattern: the static field and the stored
                    // preference change only when the new value differs. For example, receiving
                    // the current value again performs no putPref write.
                    if (key.equals("google_appopen")) {
                        if (value != null) {
                            String appOpenId = item.getString("value");
                            if (!AdConfigPrefs.appOpenAdUnit.equals(appOpenId)) {
                                AdConfigPrefs.appOpenAdUnit = appOpenId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_appopen", AdConfigPrefs.appOpenAdUnit);
                            }
                        }
                    } else if (key.equals("google_interstitial")) {
                        if (value != null) {
                            String interstitialId = item.getString("value");
                            if (!interstitialId.equals(AdConfigPrefs.interstitialAdUnit)) {
                                AdConfigPrefs.interstitialAdUnit = interstitialId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_interstitial", AdConfigPrefs.interstitialAdUnit);
                            }
                        }
                    } else if (key.equals("google_banner_addnot")) {
                        if (value != null) {
                            String addNoteId = item.getString("value");
                            if (!addNoteId.equals(AdConfigPrefs.addNoteAdUnit)) {
                                AdConfigPrefs.addNoteAdUnit = addNoteId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_banner_addnot", AdConfigPrefs.addNoteAdUnit);
                            }
                        }
                    } else if (key.equals("google_banner_allreport")) {
                        if (value != null) {
                            String allReportId = item.getString("value");
                            if (!allReportId.equals(AdConfigPrefs.allReportAdUnit)) {
                                AdConfigPrefs.allReportAdUnit = allReportId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_banner_allreport", AdConfigPrefs.allReportAdUnit);
                            }
                        }
                    } else if (key.equals("google_banner_temweght")) {
                        if (value != null) {
                            String exitAdId = item.getString("value");
                            if (!exitAdId.equals(AdConfigPrefs.exitAdUnit)) {
                                AdConfigPrefs.exitAdUnit = exitAdId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_banner_temweght", AdConfigPrefs.exitAdUnit);
                            }
                        }
                    } else if (key.equals("google_banner_userweghit")) {
                        if (value != null) {
                            String rewardId = item.getString("value");
                            if (!rewardId.equals(AdConfigPrefs.rewardAdUnit)) {
                                AdConfigPrefs.rewardAdUnit = rewardId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_banner_userweghit", AdConfigPrefs.rewardAdUnit);
                            }
                        }
                    } else if (key.equals("google_banner_pdfreport")) {
                        if (value != null) {
                            String pdfReportId = item.getString("value");
                            if (!pdfReportId.equals(AdConfigPrefs.pdfReportAdUnit)) {
                                AdConfigPrefs.pdfReportAdUnit = pdfReportId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_banner_pdfreport", AdConfigPrefs.pdfReportAdUnit);
                            }
                        }
                    } else if (key.equals("google_banner_calnder")) {
                        if (value != null) {
                            String appOpenAdId = item.getString("value");
                            if (!appOpenAdId.equals(AdConfigPrefs.openAdUnit)) {
                                AdConfigPrefs.openAdUnit = appOpenAdId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_banner_calnder", AdConfigPrefs.openAdUnit);
                            }
                        }
                    } else if (key.equals("google_banner_exit")) {
                        if (value != null) {
                            String splashAdId = item.getString("value");
                            if (!splashAdId.equals(AdConfigPrefs.settingsAdUnit)) {
                                AdConfigPrefs.settingsAdUnit = splashAdId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_banner_exit", AdConfigPrefs.settingsAdUnit);
                            }
                        }
                    } else if (key.equals("google_banner_usertepm")) {
                        if (value != null) {
                            String splashAdId = item.getString("value");
                            if (!splashAdId.equals(AdConfigPrefs.splashAdUnit)) {
                                AdConfigPrefs.splashAdUnit = splashAdId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_banner_usertepm", AdConfigPrefs.splashAdUnit);
                            }
                        }
                    } else if (key.equals("google_native_banner")) {
                        if (value != null) {
                            String nativeId = item.getString("value");
                            if (!nativeId.equals(AdConfigPrefs.nativeAdUnit)) {
                                AdConfigPrefs.nativeAdUnit = nativeId;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_native_banner", AdConfigPrefs.nativeAdUnit);
                            }
                        }
                    } else if (key.equals("google_native_banner_main")) {
                        if (value != null) {
                            String nativeAdid = item.getString("value");
                            if (!nativeAdid.equals(AdConfigPrefs.resultAdUnit)) {
                                AdConfigPrefs.resultAdUnit = nativeAdid;
                                AdConfigPrefs.instance.putPref(currentActivity, "google_native_banner_main", AdConfigPrefs.resultAdUnit);
                            }
                        }
                    } else if (key.equals("fb_banner_exit")) {
                        if (value != null) {
                            String nativeId = item.getString("value");
                            if (!nativeId.equals(AdConfigPrefs.fbNativeId)) {
                                AdConfigPrefs.fbNativeId = nativeId;
                                AdConfigPrefs.instance.putPref(currentActivity, "fb_banner_exit", AdConfigPrefs.fbNativeId);
                            }
                        }
                    } else if (key.equals("fb_banner_addnot")) {
                        if (value != null) {
                            String interstitialId = item.getString("value");
                            if (!interstitialId.equals(AdConfigPrefs.fbInterId)) {
                                AdConfigPrefs.fbInterId = interstitialId;
                                AdConfigPrefs.instance.putPref(currentActivity, "fb_banner_addnot", AdConfigPrefs.fbInterId);
                            }
                        }
                    } else if (key.equals("fb_banner_allreport")) {
                        if (value != null) {
                            String rewardId = item.getString("value");
                            if (!rewardId.equals(AdConfigPrefs.fbRewardId)) {
                                AdConfigPrefs.fbRewardId = rewardId;
                                AdConfigPrefs.instance.putPref(currentActivity, "fb_banner_allreport", AdConfigPrefs.fbRewardId);
                            }
                        }
                    } else if (key.equals("fb_banner_calnder")) {
                        if (value != null) {
                            String exitID = item.getString("value");
                            if (!exitID.equals(AdConfigPrefs.fbExitId)) {
                                AdConfigPrefs.fbExitId = exitID;
                                AdConfigPrefs.instance.putPref(currentActivity, "fb_banner_calnder", AdConfigPrefs.fbExitId);
                            }
                        }
                    } else if (key.equals("fb_banner_temweght")) {
                        if (value != null) {
                            String bottomId = item.getString("value");
                            if (!bottomId.equals(AdConfigPrefs.fbBottomId)) {
                                AdConfigPrefs.fbBottomId = bottomId;
                                AdConfigPrefs.instance.putPref(currentActivity, "fb_banner_temweght", AdConfigPrefs.fbBottomId);
                            }
                        }
                    } else if (key.equals("fb_banner_userweghit")) {
                        if (value != null) {
                            String rewardId = item.getString("value");
                            if (!rewardId.equals(AdConfigPrefs.fbSplashId)) {
                                AdConfigPrefs.fbSplashId = rewardId;
                                AdConfigPrefs.instance.putPref(currentActivity, "fb_banner_userweghit", AdConfigPrefs.fbSplashId);
                            }
                        }
                    } else if (key.equals("fb_banner_pdfreport")) {
                        if (value != null) {
                            String resultId = item.getString("value");
                            if (!resultId.equals(AdConfigPrefs.fbResultId)) {
                                AdConfigPrefs.fbResultId = resultId;
                                AdConfigPrefs.instance.putPref(currentActivity, "fb_banner_pdfreport", AdConfigPrefs.fbResultId);
                            }
                        }
                    } else if (key.equals("fb_banner_usertepm")) {
                        if (value != null) {
                            String topIdFB = item.getString("value");
                            if (!topIdFB.equals(AdConfigPrefs.fbTopId)) {
                                AdConfigPrefs.fbTopId = topIdFB;
                                AdConfigPrefs.instance.putPref(currentActivity, "fb_banner_usertepm", AdConfigPrefs.fbTopId);
                            }
                        }
                    } else if (key.equals("fb_interstitial")) {
                        if (value != null) {
                            String bannerid = item.getString("value");
                            if (!bannerid.equals(AdConfigPrefs.fbBannerId)) {
                                AdConfigPrefs.fbBannerId = bannerid;
                                AdConfigPrefs.instance.putPref(currentActivity, "fb_interstitial", AdConfigPrefs.fbBannerId);
                            }
                        }
                    } else if (key.equals("ginter_max_inter_ads_show")) {
                        if (value != null) {
                            int maxInterstitialAds = Integer.parseInt(item.getString("value"));
                            InterstitialLoader.maxInterstitialAds = maxInterstitialAds;
                        }
                    } else if (key.equals("ginter_gapbetweentwointer")) {
                        if (value != null) {
                            int gapBetweenInterstitials = Integer.parseInt(item.getString("value"));
                            InterstitialLoader.gapBetweenInterstitials = gapBetweenInterstitials;
                        }
                    } else if (key.equals("ginter_CountDownTimer")) {
                        if (value != null) {
                            int countDownTimer = Integer.parseInt(item.getString("value"));
                            InterstitialLoader.countDownTimer = countDownTimer;
                        }
                    } else if (key.equals("firsttime")) {
                        if (value != null) {
                            // Boolean.parseBoolean yields true only for "true" in any letter case,
                            // so "yes" or "1" sets false.
                            boolean firstTimeLoad = Boolean.parseBoolean(item.getString("value"));
                            InterstitialLoader.firstTimeLoad = firstTimeLoad;
                        }
                    } else if (key.equals("online_splash_appopen")) {
                        if (value != null) {
                            AdConfigPrefs.trialFlag = item.getString("value");
                            AdConfigPrefs.instance.putPref(currentActivity, "online_splash_appopen", AdConfigPrefs.trialFlag);
                        }
                    } else if (key.equals("exit_banner_show")) {
                        if (value != null) {
                            AdConfigPrefs.premiumFlag = item.getString("value");
                            AdConfigPrefs.instance.putPref(currentActivity, "exit_banner_show", AdConfigPrefs.premiumFlag);
                        }
                    } else if (key.equals("splash_appopen_show")) {
                        if (value != null) {
                            AdConfigPrefs.adsMode = item.getString("value");
                            AdConfigPrefs.instance.putPref(currentActivity, "splash_appopen_show", AdConfigPrefs.adsMode);
                        }
                    } else if (key.equals("splash_inter_show")) {
                        if (value != null) {
                            AdConfigPrefs.rewardFlag = item.getString("value");
                            AdConfigPrefs.instance.putPref(currentActivity, "splash_inter_show", AdConfigPrefs.rewardFlag);
                        }
                    } else if (key.equals("updatenow")) {
                        if (value != null) {
                            AdConfigPrefs.adsPurchased = item.getString("value");
                        }
                    } else if (key.equals("playstore_link")) {
                        if (value != null) {
                            AdConfigPrefs.playStoreLink = item.getString("value");
                        }
                    } else if (key.equals("max_ad_content_rating")) {
                        if (value != null) {
                            AdConfigPrefs.maxAdContentRating = item.getString("value");
                        }
                    }
                }
                // Runs the first-load step once, tracked by the "firsttime_load" preference
                AdConfigPrefs prefsInstance = AdConfigPrefs.instance;
                // Fetches the default SharedPreferences lazily, so the getBoolean call below never
                // runs against a null preferences object.
                if (prefsInstance.prefs == null) {
                    prefsInstance.prefs = PreferenceManager.getDefaultSharedPreferences(currentActivity);
                }
                if (!prefsInstance.prefs.getBoolean("firsttime_load", false)) {
                    AdConfigPrefs.instance.markFirstTimeLoad(currentActivity);
                }
                if (!Splash_Activity.isLocked) {
                    // Uses the native ad unit as updated in this pass, so a "google_native_banner"
                    // entry in this config takes effect at once.
                    Splash_Activity.loadNativeAd(AdConfigPrefs.nativeAdUnit);
                }
                // Compares with equals, so only the exact lowercase "yes" from "updatenow" shows
                // the dialog. It is also skipped while the activity is finishing or once the main
                // screen has launched.
                if (AdConfigPrefs.adsPurchased.equals("yes") && !currentActivity.isFinishing() && !Splash_Activity.mainLaunched) {
                    RemoteConfigLoader.showUpdateDialog();
                }

                Bundle bundle = new Bundle();
                MainApplication.mFirebaseAnalytics.logEvent("GETADSKEY_LOADDATA_SUCESSTIME" + loadTime, bundle);
                YandexMetrica.reportEvent("GETADSKEY_LOADDATA_SUCESSTIME" + loadTime);
                // Cancelling here, after the config has been applied, keeps the splash timeout
                // from also running its fallback path.
                RemoteConfigLoader.cancelSplashTimeout();
                AdConfigPrefs.trialFlag.matches("yes");

                // matches treats "yes" as a whole-string regular expression, so it behaves like
                // equals here; "yes " or "Yes" does not show the interstitial.
                if (AdConfigPrefs.rewardFlag.matches("yes")) {
                    InterstitialLoader.showInterstitial(RemoteConfigLoader.currentActivity);
                }
            }
            configLoaded = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
