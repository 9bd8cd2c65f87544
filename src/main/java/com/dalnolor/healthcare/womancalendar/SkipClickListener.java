package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.Language_Activity;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;
import com.dalnolor.healthcare.womancalendar.All_Activity.Splash_Activity;
import com.dalnolor.healthcare.womancalendar.All_Activity.StartAct;

/**
 * Skip button of the offline dialog: closes it and goes on without the ad config, routing as the
 * splash does when its wait ends.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final Splash_Activity activity;

    public SkipClickListener(Splash_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Marked dismissed, so the dismiss listener does not show the dialog again.
        activity.dismissOfflineDialog();
        if (!Splash_Activity.isLocked) {
            activity.startActivity(new Intent(activity, Language_Activity.class));
        } else if (Splash_Activity.canProceed) {
            activity.startActivity(new Intent(activity, Splash_Activity.userPrefs.prefs.getBoolean("userBasicInfo", false)
                    ? MainActivity.class : StartAct.class));
            activity.finish();
        }
    }
}
