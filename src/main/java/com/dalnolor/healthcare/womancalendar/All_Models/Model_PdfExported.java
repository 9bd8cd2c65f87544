/*
 * Plain holder for one cycle's figures: cycle and period lengths as ints, period start and cycle
 * end as longs, all zero until set. The fields are public, and the getters and setters pass values
 * through without any range check.
 */
package com.dalnolor.healthcare.womancalendar.All_Models;

public class Model_PdfExported {

    public int cycleLength;
    public long periodStartDate;
    public long cycleEndDate;
    public int periodLength;

    public long getCycleEndDate() {
        return cycleEndDate;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public int getPeriodLength() {
        return periodLength;
    }

    public long getPeriodStartDate() {
        return periodStartDate;
    }

    public void setCycleEndDate(long cycleEndDate) {
        this.cycleEndDate = cycleEndDate;
    }

    public void setCycleLength(int cycleLength) {
        this.cycleLength = cycleLength;
    }

    public void setPeriodLength(int periodLength) {
        this.periodLength = periodLength;
    }

    public void setPeriodStartDate(long periodStartDate) {
        this.periodStartDate = periodStartDate;
    }
}
