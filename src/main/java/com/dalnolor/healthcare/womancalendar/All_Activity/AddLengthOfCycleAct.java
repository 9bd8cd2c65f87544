package com.dalnolor.healthcare.womancalendar.All_Activity;

import com.dalnolor.healthcare.womancalendar.R;

/**
 * Setup step: cycle length in days, 22 to 34 as in the settings screen. Save stores it and returns.
 */
public class AddLengthOfCycleAct extends AddLengthOfPeriodAct {

    public AddLengthOfCycleAct() {
        super("cycleLength", 22, 34, R.string.report_cycle_length);
    }
}
