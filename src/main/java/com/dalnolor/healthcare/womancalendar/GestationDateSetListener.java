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
public class GestationDateSetListener implements View.OnClickListener {
    public final SettingPregnancyAct activity;
    public final AlertDialog dialog;
    /** Days from the picked day to the gestation start: 0 here, -280 for a picked due date. */
    public final int daysToGestationStart;

    public GestationDateSetListener(SettingPregnancyAct activity, AlertDialog dialog) {
        this(activity, dialog, 0);
    }

    GestationDateSetListener(SettingPregnancyAct activity, AlertDialog dialog, int daysToGestationStart) {
        this.activity = activity;
        this.dialog = dialog;
        this.daysToGestationStart = daysToGestationStart;
    }

    @Override
    public final void onClick(View view) {
        // Read from the picker itself: the change listener that updates selectedCalendar exists
        // only from API 26.
        DatePicker picker = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Calendar calendar = Calendar.getInstance();
        calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        calendar.add(Calendar.DATE, daysToGestationStart);
        PrefsStore prefsStore = activity.pregnancyPrefs;
        prefsStore.setStartDateGestation(DateUtils.startOfDay(calendar.getTime()).getTime());
        calendar.add(Calendar.DATE, 280);
        prefsStore.editor.putLong("dueDateOfChildBirth", DateUtils.startOfDay(calendar.getTime()).getTime());
        prefsStore.editor.commit();
        dialog.dismiss();
        activity.refreshPregnancyViews();
    }
}
