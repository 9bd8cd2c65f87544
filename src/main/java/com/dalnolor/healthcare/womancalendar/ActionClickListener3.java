/*
 * Handles two buttons on the calendar screen. Code 0 opens the period editor; when pregnancy mode
 * is on, it first asks with a Yes/No dialog. Any other code passes the click on to the activity's
 * own onClick.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalnolor.healthcare.womancalendar.All_Activity.CalenderAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.DismissDialogListener;
import com.dalnolor.healthcare.womancalendar.All_Activity.OpenPeriodDateListener;
import com.dalnolor.healthcare.womancalendar.All_Activity.SelectPeriodDateAct;

/**
 * Calendar screen buttons: 0 edit periods (asks first to leave pregnancy mode), 1 edit the day's note.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    public final CalenderAct host;
    public final int code;

    public ActionClickListener3(CalenderAct host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Every non-zero code goes to host.onClick, not only code 1.
        if (code != 0) {
            host.onClick(view);
        } else if (host.userSettings.isPregnancyMood()) {
            // Yes goes on through OpenPeriodDateListener and No only dismisses, so the editor
            // opens only after Yes is chosen.
            new AlertDialog.Builder(host).setMessage("Editing periods turns pregnancy mode off. Continue?")
                    .setPositiveButton("Yes", new OpenPeriodDateListener(host))
                    .setNegativeButton("No", new DismissDialogListener()).create().show();
        } else {
            host.startActivity(new Intent(host, SelectPeriodDateAct.class));
        }
    }
}
