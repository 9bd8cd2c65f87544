package com.dalnolor.healthcare.womancalendar;

import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import com.dalnolor.healthcare.womancalendar.All_Activity.SettingPregnancyAct;

import java.util.Calendar;

/**
 * Set button of the due date dialog: stores the picked day as the due date and that day minus 280
 * days (40 weeks) as the gestation start.
 */
public final class DueDateSetListener implements View.OnClickListener {
    public final SettingPregnancyAct activity;
    public final AlertDialog dialog;

    public DueDateSetListener(SettingPregnancyAct activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Read from the picker itself: the change listener that updates selectedCalendar exists
        // only from API 26.
        DatePicker picker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Calendar calendar = Calendar.getInstance();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        calendar.setTime(DateUtils.startOfDay(calendar.getTime()));
        PrefsStore prefsStore = activity.pregnancyPrefs;
        prefsStore.editor.putLong("dueDateOfChildBirth", calendar.getTimeInMillis());
        prefsStore.editor.commit();
        calendar.add(Calendar.DATE, -280);
        prefsStore.setStartDateGestation(DateUtils.startOfDay(calendar.getTime()).getTime());
        dialog.dismiss();
        activity.refreshPregnancyViews();
    }
}
