/*
 * Settings click listener that starts Language_Activity from the AppSettingAct it was built with.
 * The intent carries the boolean extra "check" set to true. It is started with startActivity, so
 * no result comes back to settings.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.AppSettingAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.Language_Activity;

/**
 * Opens the language picker from settings in check mode (extra "check" = true).
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final AppSettingAct activity;

    public LanguageClickListener(AppSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, Language_Activity.class).putExtra("check", true));
    }
}
