/*
 * Carries two lists for period charts, lengths as Integers and start days as Longs, both starting
 * empty. Getters return the live lists and setters replace them, so callers share one list object
 * with this model.
 */
package com.dalnolor.healthcare.womancalendar.All_Models;

import java.util.ArrayList;

public class Model_Chart_Period {

    public ArrayList<Integer> periodLengthList = new ArrayList<>();

    public ArrayList<Long> periodStartDaysList = new ArrayList<>();

    public ArrayList<Integer> getPeriodLengthList() {
        return periodLengthList;
    }

    public ArrayList<Long> getPeriodStartDaysList() {
        return periodStartDaysList;
    }

    public void setPeriodLengthList(ArrayList<Integer> periodLengthList) {
        this.periodLengthList = periodLengthList;
    }

    public void setPeriodStartDaysList(ArrayList<Long> periodStartDaysList) {
        this.periodStartDaysList = periodStartDaysList;
    }
}
