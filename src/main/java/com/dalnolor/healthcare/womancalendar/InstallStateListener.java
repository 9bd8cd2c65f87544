/*
 * Watches in-app update states and calls MainActivity once the update has downloaded, so the user
 * can be offered the install.
 */
package com.dalnolor.healthcare.womancalendar;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Offers the install as soon as a flexible update has finished downloading.
 */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        // Every other status is ignored. The activity is called again for each DOWNLOADED state
        // that is reported.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
