/*
 * A lazily created singleton holding the state several screens share: the selected day, pending
 * period edits, ovulation and fertile days, a cycle-day listener, and a refresh flag.
 */
package com.dalnolor.healthcare.womancalendar;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * State shared between the home, calendar, period editor and day log screens while the app runs.
 */
public class AppSettings {
    public static AppSettings instance;

    /**
     * Starts at DateUtils' current date when the instance is first created.
     */
    public Date selectedDate = DateUtils.getCurrentDate();
    /**
     * Keyed by Long. ActionClickListener4 code 3 saves this map to the database.
     */
    public HashMap<Long, Model_PeriodEdit> periodEdits = new HashMap<>();
    public ArrayList<Long> ovulationDays = new ArrayList<>();
    public ArrayList<Long> fertilityDays = new ArrayList<>();
    public CycleDayListener cycleDayListener;
    /**
     * Set true after the period edits are saved.
     */
    public boolean pendingRefresh;

    public static AppSettings getInstance() {
        // Created on first use, and the same instance is returned to every later call.
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }
}
