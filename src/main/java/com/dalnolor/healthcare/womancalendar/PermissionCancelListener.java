/*
 * Cancel button of the home screen's permission dialog. It only dismisses
 * MainActivity.permissionDialog, so no settings page opens and no intent is started.
 */
package com.dalnolor.healthcare.womancalendar;

import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;

/**
 * Notification permission dialog "cancel": closes the dialog.
 */
public final class PermissionCancelListener implements View.OnClickListener {
    public final MainActivity activity;

    public PermissionCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.permissionDialog.dismiss();
    }
}
