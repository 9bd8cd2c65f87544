/*
 * Copies each picker change into the activity's selectedCalendar and shows the picked day in the
 * given text view.
 */
package com.dalnolor.healthcare.womancalendar;

import android.widget.DatePicker;
import android.widget.TextView;

import com.dalnolor.healthcare.womancalendar.All_Activity.SettingPregnancyAct;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Due date picker: keeps the picked day in the activity and shows it as a date.
 */
public final class DueDateChangedListener implements DatePicker.OnDateChangedListener {
    public final SettingPregnancyAct activity;
    public final TextView dateText;

    public DueDateChangedListener(SettingPregnancyAct activity, TextView dateText) {
        this.activity = activity;
        this.dateText = dateText;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The activity's Calendar is changed in place, not replaced, so every holder of it sees
        // the new day.
        Calendar selected = activity.selectedCalendar;
        // monthOfYear is zero-based, as Calendar expects. The hour, minute and second already in
        // the Calendar are kept.
        selected.set(year, monthOfYear, dayOfMonth);
        // The format gives the full month name, a two-digit day, a comma with no space, and a
        // four-digit year.
        dateText.setText(new SimpleDateFormat("MMMM dd,yyyy").format(selected.getTimeInMillis()));
    }
}
