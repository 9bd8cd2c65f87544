/*
 * Ties the shared Facebook banner listener to UserTempAct. It passes the screen's Google banner
 * holder, its Facebook rectangle and the splash ad unit, and keep stores the Google AdView it
 * receives into the activity's googleAdView field.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserTempAct;

/** Facebook banner listener of UserTempAct; the Google fallback uses AdConfigPrefs.splashAdUnit. */
public final class TempAdListener extends FbBannerListener {

    public final UserTempAct activity;

    public TempAdListener(UserTempAct act) {
        super(act, act.googleBanner, act.fbAdRectangle, AdConfigPrefs.splashAdUnit);
        this.activity = act;
    }

    @Override
    public void keep(AdView googleAdView) {
        activity.googleAdView = googleAdView;
    }
}
