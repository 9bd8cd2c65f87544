package com.dalnolor.healthcare.womancalendar;

import android.content.DialogInterface;

/**
 * Back or a tap outside the exit dialog only closes it; nothing else happens.
 */
public final class ExitDialogCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
