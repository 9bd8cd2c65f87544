package com.dalnolor.healthcare.womancalendar;

import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.AppSettingAct;

/**
 * Settings rows: code 0 opens the store page to rate the app, 1 (cycle length) and 2 (pregnancy
 * mode) go to AppSettingAct.onClick.
 */
public final class SettingsRowThirdClickListener implements View.OnClickListener {
    public final AppSettingAct activity;
    public final int code;

    public SettingsRowThirdClickListener(AppSettingAct activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        if (code == 0) {
            UpdateClickListener.openStore(activity, null);
        } else {
            activity.onClick(view);
        }
    }
}
