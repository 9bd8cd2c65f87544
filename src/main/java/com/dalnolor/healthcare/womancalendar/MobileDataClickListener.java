package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.Splash_Activity;

/**
 * Mobile-data button of the offline dialog: opens the mobile network settings. Coming back
 * resumes the splash, which checks the network again.
 */
public class MobileDataClickListener implements View.OnClickListener {
    public final Splash_Activity activity;
    public final String settingsAction;

    public MobileDataClickListener(Splash_Activity activity) {
        this(activity, Settings.ACTION_DATA_ROAMING_SETTINGS);
    }

    MobileDataClickListener(Splash_Activity activity, String settingsAction) {
        this.activity = activity;
        this.settingsAction = settingsAction;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(settingsAction));
    }
}
