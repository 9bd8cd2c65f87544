/*
 * Receives the language adapter's selection callback; the handler body is empty, so a selected
 * position is not stored here.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import com.dalnolor.healthcare.womancalendar.LanguageAdapter;

public final class LanguageAdapterCallback implements LanguageAdapter.LanguageAdapterCallback {

    @Override
    public final void onLanguageSelected(int position) {
    }

}
