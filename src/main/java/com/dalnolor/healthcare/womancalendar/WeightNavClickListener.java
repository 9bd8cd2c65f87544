/*
 * Adds no behaviour to NavClickListener; it only narrows the constructor to a UserWeightAct and a
 * row code.
 */
package com.dalnolor.healthcare.womancalendar;

import com.dalnolor.healthcare.womancalendar.All_Activity.UserWeightAct;

/**
 * UserWeightAct's top bar, as NavClickListener.
 */
public final class WeightNavClickListener extends NavClickListener {

    public WeightNavClickListener(UserWeightAct activity, int code) {
        super(activity, code);
    }
}
