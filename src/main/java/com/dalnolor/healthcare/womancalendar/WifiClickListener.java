package com.dalnolor.healthcare.womancalendar;

import android.provider.Settings;

import com.dalnolor.healthcare.womancalendar.All_Activity.Splash_Activity;

/**
 * Wi-Fi button of the offline dialog: opens the Wi-Fi settings. Coming back resumes the splash,
 * which checks the network again.
 */
public final class WifiClickListener extends MobileDataClickListener {

    public WifiClickListener(Splash_Activity activity) {
        super(activity, Settings.ACTION_WIFI_SETTINGS);
    }
}
