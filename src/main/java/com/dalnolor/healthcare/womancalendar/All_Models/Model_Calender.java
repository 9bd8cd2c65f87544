/*
 * Holds three per-day calendar flags, isEdited, isSexed and hasPeriodDay, all false until set; the
 * fields are public, and hasPeriodDay has a setter but no getter.
 */
package com.dalnolor.healthcare.womancalendar.All_Models;

public class Model_Calender {
    public boolean isEdited = false;

    public boolean isSexed = false;

    public boolean hasPeriodDay = false;

    public boolean isEdited() {
        return this.isEdited;
    }

    public boolean isSexed() {
        return this.isSexed;
    }

    public void setEdited(final boolean isEdited) {
        this.isEdited = isEdited;
    }

    public void setHasPeriodDay(final boolean hasPeriodDay) {
        this.hasPeriodDay = hasPeriodDay;
    }

    public void setSexed(final boolean isSexed) {
        this.isSexed = isSexed;
    }
}
