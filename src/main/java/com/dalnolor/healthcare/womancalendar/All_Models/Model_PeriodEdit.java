/*
 * Holds one entry of period editing: a long date, an int day and separate user and system
 * selection flags, all zero or false at first. Fields are public; periodDate has a setter but no
 * getter.
 */
package com.dalnolor.healthcare.womancalendar.All_Models;

public class Model_PeriodEdit {

    public long periodDate = 0;
    public int periodDay = 0;
    public boolean isUserSelect = false;
    public boolean isSystemSelect = false;

    public int getPeriodDay() {
        return periodDay;
    }

    public boolean isSystemSelect() {
        return isSystemSelect;
    }

    public boolean isUserSelect() {
        return isUserSelect;
    }

    public void setPeriodDate(long periodDate) {
        this.periodDate = periodDate;
    }

    public void setPeriodDay(int periodDay) {
        this.periodDay = periodDay;
    }

    public void setSystemSelect(boolean systemSelect) {
        isSystemSelect = systemSelect;
    }

    public void setUserSelect(boolean userSelect) {
        isUserSelect = userSelect;
    }
}
