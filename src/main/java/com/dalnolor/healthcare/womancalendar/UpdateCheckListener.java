/*
 * Receives the Play app-update info and has MainActivity show its update snackbar only when the
 * install status is DOWNLOADED. Every other status, such as pending or installing, leaves the
 * screen unchanged. Nothing here starts or completes the install itself.
 */
package com.dalnolor.healthcare.womancalendar;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * On return to the home screen: an update downloaded meanwhile is offered for install.
 */
public final class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
