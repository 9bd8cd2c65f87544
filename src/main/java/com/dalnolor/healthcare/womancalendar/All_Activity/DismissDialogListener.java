/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
