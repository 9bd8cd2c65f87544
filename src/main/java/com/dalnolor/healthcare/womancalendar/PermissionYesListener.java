package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;

/**
 * Notification permission dialog "yes": opens the app's system settings page; the permission is
 * checked again when the home screen resumes.
 */
public final class PermissionYesListener implements View.OnClickListener {
    public final MainActivity activity;

    public PermissionYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.permissionDialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.pendingPermissionCheck = true;
        activity.startActivityForResult(intent, activity.postNotificationRequestCode);
    }
}
