/*
 * Treats a group of EditTexts as one input area. Every field shares one focus listener that hides
 * the soft keyboard only when no field in the group has focus, and the first field is focused with
 * the keyboard shown.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.internal.ViewUtils;

public final class FocusHelper<S> {
    public static void requestFocusOnAll(final EditText... editTexts) {
        // Returns early because the code below reads editTexts[0], which would throw on an empty
        // array.
        if (editTexts.length == 0) {
            return;
        }

        View.OnFocusChangeListener listener = (v, hasFocus) -> {
            // The listener fires on both gain and loss of focus. On a gain, the field itself has
            // focus, so the keyboard stays up.
            boolean clearFocus = true;
            for (EditText editText : editTexts) {
                if (editText.hasFocus()) {
                    clearFocus = false;
                    break;
                }
            }
            if (clearFocus) {
                ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        };

        for (EditText editText : editTexts) {
            editText.setOnFocusChangeListener(listener);
        }
        ViewUtils.requestFocusAndShowKeyboard(editTexts[0]);
    }

}
