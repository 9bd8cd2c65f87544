package com.dalnolor.healthcare.womancalendar;

import androidx.appcompat.app.AlertDialog;

import com.dalnolor.healthcare.womancalendar.All_Activity.SettingPregnancyAct;

/**
 * Set button of the due date dialog: stores the picked day as the due date and that day minus 280
 * days (40 weeks) as the gestation start.
 */
public final class DueDateSetListener extends GestationDateSetListener {

    public DueDateSetListener(SettingPregnancyAct activity, AlertDialog dialog) {
        super(activity, dialog, -280);
    }
}
