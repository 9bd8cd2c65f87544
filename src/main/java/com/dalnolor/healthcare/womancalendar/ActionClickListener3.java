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
    public final Object host;
    public final int code;

    public ActionClickListener3(Object host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        CalenderAct act = (CalenderAct) host;
        if (code != 0) {
            act.onClick(view);
        } else if (act.userSettings.isPregnancyMood()) {
            new AlertDialog.Builder(act).setMessage("Editing periods turns pregnancy mode off. Continue?")
                    .setPositiveButton("Yes", new OpenPeriodDateListener(act))
                    .setNegativeButton("No", new DismissDialogListener()).create().show();
        } else {
            act.startActivity(new Intent(act, SelectPeriodDateAct.class));
        }
    }
}
