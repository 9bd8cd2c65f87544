/*
 * Ties the shared Facebook-then-Google banner logic to the calendar screen, using the screen's two
 * ad slots.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Activity.CalenderAct;

/** Facebook banner listener of CalenderAct; the Google fallback uses AdConfigPrefs.openAdUnit. */
public final class CalendarAdListener extends FbBannerListener {

    public final CalenderAct activity;

    public CalendarAdListener(CalenderAct act) {
        super(act, act.googleBannerContainer, act.fbAdContainer, AdConfigPrefs.openAdUnit);
        this.activity = act;
    }

    @Override
    public void keep(AdView googleAdView) {
        // FbBannerListener.onError calls this after the fallback banner is added and loading, so
        // the activity keeps a reference to that view.
        activity.googleAdView = googleAdView;
    }
}
