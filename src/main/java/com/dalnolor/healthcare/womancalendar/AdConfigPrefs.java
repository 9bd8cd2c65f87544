/*
 * Holds the app's ad configuration in mutable static fields and wraps the default
 * SharedPreferences for string and flag storage. The static initializer runs once when the class
 * loads and overwrites most field initializers, so its assignments are the values seen at startup.
 * The flag fields hold text rather than booleans: "no" at startup, except adsMode, which becomes
 * "yes". Each instance method re-creates the preferences handle if the public prefs field was set
 * to null, so the methods work in any order after construction.
 */
package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdConfigPrefs
{
    public static String maxAdContentRating = "";
    public static String adsMode = "";
    public static String pdfReportAdUnit = "";
    public static String interstitialAdUnit = "";
    public static String appOpenAdUnit = "---------------------------";
    public static String exitAdUnit = "";
    public static String fbBannerId = "";
    public static String fbBottomId;
    public static String fbExitId;
    public static String fbInterId;
    public static String fbNativeId;
    public static String fbResultId;
    public static String fbSplashId;
    public static String fbTopId;
    public static String fbRewardId = "";
    public static String addNoteAdUnit = "";
    public static AdConfigPrefs instance;
    public static boolean initialized = false;
    public static boolean interstitialLoaded;
    public static String playStoreLink;
    public static NativeAd nativeAd = null;
    public static String allReportAdUnit = "";
    public static String openAdUnit = "";
    public static String nativeAdUnit = "";
	public static String adsPurchased = "no";
    public static boolean nativeLoaded = false;
    public static boolean openLoaded = false;
    public static String premiumFlag = "no";
	public static boolean rewardLoaded = false;
    public static String resultAdUnit = "";
    public static String rewardAdUnit = "";
    public static String settingsAdUnit = "";
    public static String splashAdUnit = "";
    public static String trialFlag = "no";
    public static String rewardFlag = "no";
    public SharedPreferences prefs;
    
    static {
        // Several slots share one identifier. For example, addNoteAdUnit, openAdUnit and
        // splashAdUnit all receive the same value, so editing one of these assignments changes
        // only that slot.
        AdConfigPrefs.maxAdContentRating = "PG";
        AdConfigPrefs.interstitialAdUnit = "ADMOB_AD_UNIT_ID_1";
        AdConfigPrefs.addNoteAdUnit = "ADMOB_AD_UNIT_ID_2";
        AdConfigPrefs.allReportAdUnit = "ADMOB_AD_UNIT_ID_2";
        AdConfigPrefs.openAdUnit = "ADMOB_AD_UNIT_ID_2";
        AdConfigPrefs.rewardAdUnit = "ADMOB_AD_UNIT_ID_2";
        AdConfigPrefs.pdfReportAdUnit = "ADMOB_AD_UNIT_ID_2";
        AdConfigPrefs.splashAdUnit = "ADMOB_AD_UNIT_ID_2";
        AdConfigPrefs.exitAdUnit = "ADMOB_AD_UNIT_ID_2";
        AdConfigPrefs.nativeAdUnit = "ADMOB_AD_UNIT_ID_3";
        AdConfigPrefs.resultAdUnit = "ADMOB_AD_UNIT_ID_4";
        AdConfigPrefs.settingsAdUnit = "ADMOB_AD_UNIT_ID_5";
        AdConfigPrefs.fbBannerId = "FB_PLACEMENT_ID_1";
        AdConfigPrefs.fbNativeId = "FB_PLACEMENT_ID_2";
        AdConfigPrefs.fbInterId = "FB_PLACEMENT_ID_3";
        AdConfigPrefs.fbRewardId = "FB_PLACEMENT_ID_3";
        AdConfigPrefs.fbExitId = "FB_PLACEMENT_ID_4";
        AdConfigPrefs.fbSplashId = "FB_PLACEMENT_ID_3";
        AdConfigPrefs.fbResultId = "FB_PLACEMENT_ID_5";
        AdConfigPrefs.fbTopId = "FB_PLACEMENT_ID_3";
        AdConfigPrefs.fbBottomId = "FB_PLACEMENT_ID_6";
        AdConfigPrefs.adsPurchased = "no";
        AdConfigPrefs.playStoreLink = "";
        AdConfigPrefs.interstitialLoaded = false;
        AdConfigPrefs.rewardLoaded = false;
        AdConfigPrefs.openLoaded = false;
        AdConfigPrefs.nativeLoaded = false;
        AdConfigPrefs.adsMode = "yes";
        AdConfigPrefs.premiumFlag = "no";
        AdConfigPrefs.trialFlag = "no";
        AdConfigPrefs.rewardFlag = "no";
        new Handler();
    }
    
    public AdConfigPrefs(Context context) {
        super();
        // Binds to the app-wide default preferences file, so values written here can be seen by
        // any code that reads the default preferences.
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final String getPref(Context context, String key) {
        if (this.prefs == null) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        // A missing key yields an empty string, never null, so callers cannot tell an unset key
        // from one stored as empty.
        return this.prefs.getString(key, "");
    }
    
    public final void markFirstTimeLoad(Activity activity) {
        if (this.prefs == null) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        // This stores a boolean, so reading "firsttime_load" through getPref would throw
        // ClassCastException, because getString rejects a boolean value.
        edit.putBoolean("firsttime_load", true);
        // commit writes to storage before returning and blocks the calling thread, unlike apply.
        edit.commit();
    }
    
    /**
     * The value is committed synchronously.
     */
    public final void putPref(Activity context, String key, String value) {
        if (this.prefs == null) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(key, value);
        edit.commit();
    }
}
