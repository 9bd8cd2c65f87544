/*
 * Facebook banner listener for MainActivity. It hands FbBannerListener the activity's Google
 * banner layout, its Facebook rectangle layout and the settings ad unit. keep stores the Google
 * AdView it receives in the activity's admobBannerAd.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;

/** Facebook banner listener of MainActivity; the Google fallback uses AdConfigPrefs.settingsAdUnit. */
public final class BannerAdListener extends FbBannerListener {

    public final MainActivity activity;

    public BannerAdListener(MainActivity act) {
        super(act, act.googleBannerExitLayout, act.fbAdRectangleExitLayout, AdConfigPrefs.settingsAdUnit);
        this.activity = act;
    }

    @Override
    public void keep(AdView googleAdView) {
        activity.admobBannerAd = googleAdView;
    }
}
