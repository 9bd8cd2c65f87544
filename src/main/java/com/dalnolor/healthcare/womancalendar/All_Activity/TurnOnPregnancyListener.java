/*
 * Turns pregnancy mode on for a SettingPregnancyAct when a dialog button is pressed, using the
 * activity's period database and prefs store. It saves the gestation start (the last period start,
 * or today when none is recorded), derives the due date 280 days later, then dismisses the dialog
 * and redraws the activity.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.DialogInterface;

import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.PrefsStore;

import java.util.Calendar;
import java.util.Date;

public final class TurnOnPregnancyListener implements DialogInterface.OnClickListener {
  public final SettingPregnancyAct activity;

  public TurnOnPregnancyListener(SettingPregnancyAct settingPregnancyAct) { this.activity = settingPregnancyAct; }
  
  public final void onClick(DialogInterface dialog, int which) {
    long millis = this.activity.periodDataStore.getLastPeriodStartDate();
    long startDate = millis;
    // A value of 0 means no period start is recorded, so today is used.
    if (millis == 0L)
      startDate = DateUtils.getCurrentDate().getTime(); 
    this.activity.pregnancyPrefs.setPregnancyMood(true);
    this.activity.pregnancyPrefs.setStartDateGestation(startDate);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date(startDate));
    // 280 days is 40 weeks.
    calendar.add(Calendar.DATE, 280);
    // Snapped to the start of the day; for example, a March 10 start in a non-leap year gives
    // December 15.
    millis = DateUtils.startOfDay(calendar.getTime()).getTime();
    PrefsStore prefsStore = this.activity.pregnancyPrefs;
    prefsStore.editor.putLong("dueDateOfChildBirth", millis);
    // Committed before refreshPregnancyViews, which reads the due date back from the store.
    prefsStore.editor.commit();
    dialog.dismiss();
    this.activity.refreshPregnancyViews();
  }
}
