package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;

import com.dalnolor.healthcare.womancalendar.All_Activity.CalenderAct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic shared by the screens. Every stored day key is the local midnight of that day.
 */
public final class DateUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Calendar days from earlier to later: the local midnights of both, whatever their time of day;
     * rounded, since a day across a clock change is 23 or 25 hours.
     */
    public static int daysBetween(long later, long earlier) {
        return (int) Math.round((startOfDay(new Date(later)).getTime() - startOfDay(new Date(earlier)).getTime()) / 86400000.0);
    }

    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getCurrentDate() {
        return startOfDay(new Date());
    }

    /**
     * Refills AppSettings.ovulationDays and fertilityDays (midnight millis) from the stored period
     * starts and the starts predicted every cycle length after the last one, up to a year ahead:
     * ovulation 14 days after a start (as MainActivity), the fertile window the 5 days before it.
     * The lists are refilled, not replaced, since CalendarAdapter holds them; then the grid redraws.
     */
    public static void scheduleCycleUpdate(CalenderAct act) {
        AppSettings settings = AppSettings.getInstance();
        settings.ovulationDays.clear();
        settings.fertilityDays.clear();
        ArrayList<Long> starts = new PeriodDatabaseHelper(act).getChartPeriod().getPeriodStartDaysList();
        if (starts.size() != 0) {
            int cycleLength = new PrefsStore(act).getCycleLength();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(starts.get(starts.size() - 1));
            Calendar end = Calendar.getInstance();
            end.add(Calendar.YEAR, 1);
            for (calendar.add(Calendar.DATE, cycleLength); calendar.before(end); calendar.add(Calendar.DATE, cycleLength)) {
                starts.add(startOfDay(calendar.getTime()).getTime());
            }
        }
        for (long start : starts) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(start);
            calendar.add(Calendar.DATE, 9);
            for (int i = 0; i < 5; i++) {
                settings.fertilityDays.add(startOfDay(calendar.getTime()).getTime());
                calendar.add(Calendar.DATE, 1);
            }
            settings.ovulationDays.add(startOfDay(calendar.getTime()).getTime());
        }
        if (act.calendarFragment != null && act.calendarFragment.customCalendar != null) {
            act.calendarFragment.customCalendar.refreshGrid();
        }
    }
}
