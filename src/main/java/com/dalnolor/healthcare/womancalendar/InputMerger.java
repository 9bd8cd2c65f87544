/*
 * Abstract merger that combines a list of WorkManager Data inputs into one Data.
 */
package com.dalnolor.healthcare.womancalendar;

import androidx.work.Data;

import java.util.ArrayList;

public abstract class InputMerger {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public abstract Data merge(ArrayList<Data> inputs);
}
