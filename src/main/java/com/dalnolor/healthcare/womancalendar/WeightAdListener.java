/*
 * Ties the shared Facebook banner listener to UserWeightAct. It passes the screen's Google banner
 * holder, its Facebook rectangle and the reward ad unit, and keep stores the Google AdView it
 * receives into the activity's googleAdView field.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserWeightAct;

/** Facebook banner listener of UserWeightAct; the Google fallback uses AdConfigPrefs.rewardAdUnit. */
public final class WeightAdListener extends FbBannerListener {

    public final UserWeightAct activity;

    public WeightAdListener(UserWeightAct act) {
        super(act, act.googleBanner, act.fbAdRectangle, AdConfigPrefs.rewardAdUnit);
        this.activity = act;
    }

    @Override
    public void keep(AdView googleAdView) {
        activity.googleAdView = googleAdView;
    }
}
