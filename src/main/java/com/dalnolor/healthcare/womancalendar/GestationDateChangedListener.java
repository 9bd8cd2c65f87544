/*
 * Changes the activity's selectedCalendar in place on every picker change and replaces the label
 * with how far the day lies before today.
 */
package com.dalnolor.healthcare.womancalendar;

import android.widget.DatePicker;
import android.widget.TextView;

import com.dalnolor.healthcare.womancalendar.All_Activity.SettingPregnancyAct;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Gestation date picker: keeps the picked day in the activity and labels it relative to today
 * ("Today, <weekday>", "Yesterday, <weekday>", "N days ago, <weekday>"; future days get none).
 */
public final class GestationDateChangedListener implements DatePicker.OnDateChangedListener {
    public final SettingPregnancyAct activity;
    public final TextView dateText;

    public GestationDateChangedListener(SettingPregnancyAct activity, TextView dateText) {
        this.activity = activity;
        this.dateText = dateText;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar selected = activity.selectedCalendar;
        selected.set(year, monthOfYear, dayOfMonth);
        // daysBetween reduces both ends to local midnight, so the time left in selectedCalendar
        // does not count. A day picked three days back gives 3.
        int days = DateUtils.daysBetween(DateUtils.getCurrentDate().getTime(), selected.getTimeInMillis());
        // The weekday name uses the default locale, unlike the fixed English words around it.
        String weekday = new SimpleDateFormat("EEEE").format(selected.getTimeInMillis());
        // Stays empty for a future day (days below 0), so the label is cleared rather than left
        // showing the previous pick.
        String additionalDetail = "";
        if (days == 0) {
            additionalDetail = "Today, " + weekday;
        } else if (days == 1) {
            additionalDetail = "Yesterday, " + weekday;
        } else if (days > 0) {
            additionalDetail = days + " days ago, " + weekday;
        }
        dateText.setText(additionalDetail);
    }
}
