package com.dalnolor.healthcare.womancalendar;

import java.util.Date;

/**
 * Told when a day is picked on the horizontal day strip.
 */
public interface OnDateChangedListener {
    void onDateChanged(Date date);
}
