/*
 * Routes a settings row click by the code fixed at construction. Code 0 opens the URL from the
 * privacy_policy_url string resource with ACTION_VIEW.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.AppSettingAct;

/**
 * Settings rows: code 0 opens the privacy policy, 1 (period length) and 2 (delete all records) go
 * to AppSettingAct.onClick.
 */
public final class SettingsRowAltClickListener implements View.OnClickListener {
    public final AppSettingAct activity;
    public final int code;

    public SettingsRowAltClickListener(AppSettingAct activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        if (code == 0) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
        } else {
            // Every code other than 0 ends up here, not only 1 and 2, and the activity gets the
            // clicked view unchanged.
            activity.onClick(view);
        }
    }
}
