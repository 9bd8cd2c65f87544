package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;

/** The activity an interstitial is shown over. */
public final class InterstitialHolder {

    public final Activity target;

    public InterstitialHolder(Activity target) {
        this.target = target;
    }
}
