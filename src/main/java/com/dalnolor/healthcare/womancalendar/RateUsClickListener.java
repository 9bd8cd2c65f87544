/*
 * Exit dialog button that opens the store page through UpdateClickListener.openStore, with the
 * same null second argument RateAppDialog passes. It does not dismiss the exit dialog itself.
 */
package com.dalnolor.healthcare.womancalendar;

import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;

/**
 * Exit dialog "rate us": opens the app's store page.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RateUsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpdateClickListener.openStore(activity, null);
    }
}
