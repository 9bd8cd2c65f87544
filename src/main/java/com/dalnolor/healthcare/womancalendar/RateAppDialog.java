/*
 * Shows an AlertDialog on MainActivity with a fixed English title, message and button texts.
 * "Rate" goes to the store through UpdateClickListener.openStore with a null second argument.
 * "Later" uses DismissDialogListener. Each call to show builds a new dialog, so how often it
 * appears depends only on the callers.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dalnolor.healthcare.womancalendar.All_Activity.DismissDialogListener;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;

/**
 * Asks once for a rating: "Rate" opens the store page, "Later" closes the dialog.
 */
public final class RateAppDialog {
    public final MainActivity activity;

    public RateAppDialog(MainActivity activity) {
        this.activity = activity;
    }

    public final void show() {
        new AlertDialog.Builder(activity).setTitle("Rate us").setMessage("If you like this app, please rate it on the store.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateClickListener.openStore(activity, null);
                    }
                })
                .setNegativeButton("Later", new DismissDialogListener()).create().show();
    }
}
