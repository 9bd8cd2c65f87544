/*
 * A success listener for a store update-info request. When a flexible update is both available and
 * allowed, it starts the update flow on the activity's appUpdateManager with the given
 * requestCode.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.IntentSender;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Starts a flexible in-app update when the store offers one; requestCode comes back to the activity.
 */
public final class AppUpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final int requestCode;

    public AppUpdateInfoListener(MainActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        // Both conditions must hold; in any other case nothing happens.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // The flow's outcome comes back to the activity under requestCode.
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, requestCode);
            } catch (IntentSender.SendIntentException e) {
                // A failure to launch the flow is only printed.
                e.printStackTrace();
            }
        }
    }
}
