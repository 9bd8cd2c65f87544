/*
 * Routes a settings row tap by its code. Code 0 builds a plain-text ACTION_SEND carrying this
 * app's store URL and shows a chooser. Every other code, not only 1 and 2, is passed to the
 * activity's onClick with the same view.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.AppSettingAct;

/**
 * Settings rows: code 0 shares the store link, 1 (back) and 2 (export) go to AppSettingAct.onClick.
 */
public final class SettingsRowClickListener implements View.OnClickListener {
    public final AppSettingAct activity;
    public final int code;

    public SettingsRowClickListener(AppSettingAct activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        if (code == 0) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The URL is built from getPackageName, so it follows whatever application id the app
            // is installed under.
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, "Share via"));
        } else {
            activity.onClick(view);
        }
    }
}
