package com.dalnolor.healthcare.womancalendar;

import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;

import com.dalnolor.healthcare.womancalendar.All_Activity.SettingPregnancyAct;

import java.util.Calendar;

/**
 * Set button of the gestation date dialog: stores the picked day as the gestation start and that
 * day plus 280 days (40 weeks) as the due date, as TurnOnPregnancyListener does.
 */
public final class GestationDateSetListener implements View.OnClickListener {
    public final SettingPregnancyAct activity;
    public final AlertDialog dialog;

    public GestationDateSetListener(SettingPregnancyAct activity, AlertDialog dialog) {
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
        prefsStore.setStartDateGestation(calendar.getTimeInMillis());
        calendar.add(Calendar.DATE, 280);
        prefsStore.editor.putLong("dueDateOfChildBirth", DateUtils.startOfDay(calendar.getTime()).getTime());
        prefsStore.editor.commit();
        dialog.dismiss();
        activity.refreshPregnancyViews();
    }
}
