package com.dalnolor.healthcare.womancalendar;

import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;

/**
 * Exit dialog "exit": closes the dialog and every screen of the app.
 */
public final class ExitConfirmListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
