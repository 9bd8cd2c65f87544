/*
 * Ties the shared Facebook banner listener to SetTempWeightUnitAct. It passes the screen's
 * googleBannerLayout, its fbAdContainer and the exit ad unit, and keep stores the Google AdView it
 * receives into the activity's googleAdView field.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Activity.SetTempWeightUnitAct;

/** Facebook banner listener of SetTempWeightUnitAct; the Google fallback uses AdConfigPrefs.exitAdUnit. */
public final class UnitsAdListener extends FbBannerListener {

    public final SetTempWeightUnitAct activity;

    public UnitsAdListener(SetTempWeightUnitAct act) {
        super(act, act.googleBannerLayout, act.fbAdContainer, AdConfigPrefs.exitAdUnit);
        this.activity = act;
    }

    @Override
    public void keep(AdView googleAdView) {
        activity.googleAdView = googleAdView;
    }
}
