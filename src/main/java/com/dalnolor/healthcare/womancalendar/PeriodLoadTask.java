package com.dalnolor.healthcare.womancalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Fills the days of one month grid (View_CustomCalendar and View_EditPeriods): from the first day
 * of the week holding the 1st, 42 cells when the 1st is Friday or Saturday, else 35; a 31-day month
 * starting Friday needs 5 + 31 = 36.
 */
public final class PeriodLoadTask implements Runnable {
    public final Calendar calendar;
    public final ArrayList<Date> dates;

    public PeriodLoadTask(Calendar calendar, ArrayList<Date> dates) {
        this.calendar = calendar;
        this.dates = dates;
    }

    @Override
    public void run() {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        calendar.add(Calendar.DAY_OF_MONTH, -firstDay);
        int rows = firstDay > 4 ? 42 : 35;
        while (dates.size() < rows) {
            dates.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
