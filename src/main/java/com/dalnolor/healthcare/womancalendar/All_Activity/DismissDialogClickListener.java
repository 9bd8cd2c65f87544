/*
 * Dismisses the given AlertDialog when its view is clicked; the pregnancy date picker's close icon
 * uses it.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
