/*
 * DialogFragment that always builds an AppCompatDialog and sets that dialog's window features from
 * the fragment style through the AppCompat calls. Other dialog types get the base class setup
 * instead.
 */
package com.dalnolor.healthcare.womancalendar;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class CustomDialogFragment
        extends DialogFragment {

    public CustomDialogFragment() {
    }

    /**
     * The layout id goes to the base class, which inflates it as the fragment's view.
     */
    public CustomDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Always builds an AppCompatDialog, so setupDialog below takes its own style path.
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog dialogFragmentAttachedDialog = (AppCompatDialog) dialog;
            // Style 3 also makes the window non-touchable and non-focusable, then falls through to drop the title.
            switch (style) {
                case 3:
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // Styles 1 and 2 only remove the title, and they use supportRequestWindowFeature
                // because the dialog is an AppCompatDialog.
                case 2:
                case 1:
                    dialogFragmentAttachedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                case 0:
                    // Style 0 leaves the window as it is. The switch has no default, so any value
                    // outside 0–3 also changes nothing.
                    break;
            }
        } else {
            // Any dialog that is not an AppCompatDialog gets the base class handling.
            super.setupDialog(dialog, style);
        }
    }
}
