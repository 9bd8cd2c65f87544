/*
 * Dismisses whichever dialog's button was clicked, ignoring which; the delete-records dialog's
 * Cancel uses it.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.DialogInterface;

public final class DismissOnNegativeClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
