/*
 * Callback with no arguments, run after a data set changes.
 */
package com.dalnolor.healthcare.womancalendar;

public interface DataSetChangeListener {
    void onDataSetChanged();
}
