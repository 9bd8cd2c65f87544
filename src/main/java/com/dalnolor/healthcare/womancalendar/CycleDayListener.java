/*
 * Reports a chosen day with its date, its day number and a flag.
 */
package com.dalnolor.healthcare.womancalendar;

import java.util.Date;

public interface CycleDayListener {
    void onCycleDaySelected(Date date, int dayNumber, boolean isPeriodStatsEntry);
}
