package com.dalnolor.healthcare.womancalendar;

import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;

/**
 * Exit dialog "cancel": closes the dialog and stays on the home screen.
 */
public final class ExitCancelListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MainActivity.exitDialog.dismiss();
    }
}
