package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.Splash_Activity;

/**
 * Wi-Fi button of the offline dialog: opens the Wi-Fi settings. Coming back resumes the splash,
 * which checks the network again.
 */
public final class WifiClickListener implements View.OnClickListener {
    public final Splash_Activity activity;

    public WifiClickListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
