/*
 * Dismisses the dialog when one of its buttons is pressed; the `which` argument naming the tapped
 * button is not checked.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.DialogInterface;

public final class CancelPregnancyListener implements DialogInterface.OnClickListener {
  public final void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
