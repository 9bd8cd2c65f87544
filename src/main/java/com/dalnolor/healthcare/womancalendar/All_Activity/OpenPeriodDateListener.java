/*
 * Dialog button handler for CalenderAct: it turns pregnancy mode off, dismisses the dialog and
 * opens SelectPeriodDateAct.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class OpenPeriodDateListener implements DialogInterface.OnClickListener {
    public final CalenderAct activity;

    public OpenPeriodDateListener(CalenderAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Pregnancy mode is switched off before the date picker opens, so the new screen starts
        // with the setting already false.
        activity.userSettings.setPregnancyMood(false);
        dialogInterface.dismiss();
        activity.startActivity(new Intent(activity, SelectPeriodDateAct.class));
    }
}
