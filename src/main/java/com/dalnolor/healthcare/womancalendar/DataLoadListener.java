package com.dalnolor.healthcare.womancalendar;

/**
 * Told when a screen's data has loaded or failed to.
 */
public interface DataLoadListener {
    void onLoadFailure();

    void onLoadSuccess();
}
