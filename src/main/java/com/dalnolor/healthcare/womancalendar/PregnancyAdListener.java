/*
 * Facebook banner listener for the pregnancy settings screen. It hands that activity's Google
 * banner layout, its Facebook layout and AdConfigPrefs.openAdUnit to FbBannerListener. keep stores
 * the Google AdView on the activity as googleAdView.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Activity.SettingPregnancyAct;

/** Facebook banner listener of SettingPregnancyAct; the Google fallback uses AdConfigPrefs.openAdUnit. */
public final class PregnancyAdListener extends FbBannerListener {

    public final SettingPregnancyAct activity;

    public PregnancyAdListener(SettingPregnancyAct act) {
        super(act, act.googleBannerLayout, act.fbAdLayout, AdConfigPrefs.openAdUnit);
        this.activity = act;
    }

    @Override
    public void keep(AdView googleAdView) {
        activity.googleAdView = googleAdView;
    }
}
