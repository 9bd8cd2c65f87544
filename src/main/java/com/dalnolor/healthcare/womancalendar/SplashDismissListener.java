/*
 * When the splash screen's dialog is dismissed, logs an analytics event. Unless offlineDismissed
 * is set, it then either fetches the config at once or, with no network, schedules a check three
 * seconds later. That delayed check fetches the config if the network is available, or shows the
 * offline dialog while the activity is not finishing. The Handler and Runnable are stored on the
 * activity, so later dismissals reuse them.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.DialogInterface;
import android.os.Handler;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainApplication;
import com.dalnolor.healthcare.womancalendar.All_Activity.Splash_Activity;

public final class SplashDismissListener implements DialogInterface.OnDismissListener {

    public final Splash_Activity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "Internet_dialog_dismiss", "Internet_dialog_dismiss");
        if (!this.activity.offlineDismissed) {
            if (Splash_Activity.isNetworkAvailable(this.activity)) {
                Splash_Activity splash = this.activity;
                splash.fetchConfig(splash.splashDelay);
            } else {
                // Both are recreated if either is null; otherwise the existing pair is reused.
                if (this.activity.handler == null || this.activity.timeoutRunnable == null) {
                    this.activity.handler = new Handler();
                    this.activity.timeoutRunnable = new Runnable() {
                        @Override
                        public final void run() {
                            Splash_Activity splash = SplashDismissListener.this.activity;
                            if (Splash_Activity.isNetworkAvailable(splash)) {
                                Splash_Activity current = SplashDismissListener.this.activity;
                                current.fetchConfig(current.splashDelay);
                            } else {
                                // Skipping the dialog on a finishing activity avoids attaching a
                                // window to one that is being torn down.
                                if (!SplashDismissListener.this.activity.isFinishing()) {
                                    SplashDismissListener.this.activity.showOfflineDialog();
                                }
                            }
                        }
                    };
                }

                Splash_Activity splash = this.activity;
                // Each dismissal while offline queues another post of the same runnable.
                splash.handler.postDelayed(splash.timeoutRunnable, 3000L);
            }
        }
    }

    public SplashDismissListener(Splash_Activity activity) {
        this.activity = activity;
    }
}
