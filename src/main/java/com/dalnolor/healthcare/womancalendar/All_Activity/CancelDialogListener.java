/*
 * Closes the dialog on any button press, whichever button was tapped.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
  public final void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
