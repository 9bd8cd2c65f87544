/*
 * Ties the shared Facebook banner listener to SymptomsNoteAct. The superclass gets the screen's
 * Google banner holder, its Facebook rectangle and the exit ad unit, and keep stores the Google
 * AdView it receives into adMobView.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Activity.SymptomsNoteAct;

/** Facebook banner listener of SymptomsNoteAct; the Google fallback uses AdConfigPrefs.exitAdUnit. */
public final class SymptomsBannerAdListener extends FbBannerListener {

    public final SymptomsNoteAct activity;

    public SymptomsBannerAdListener(SymptomsNoteAct act) {
        super(act, act.googleBanner, act.fbAdRectangle, AdConfigPrefs.exitAdUnit);
        this.activity = act;
    }

    @Override
    public void keep(AdView googleAdView) {
        activity.adMobView = googleAdView;
    }
}
