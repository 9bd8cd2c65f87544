package com.dalnolor.healthcare.womancalendar;

import androidx.work.Data;
import androidx.work.Logger;

import java.util.ArrayList;

public abstract class InputMerger {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Runs once, when the class is loaded.
        Logger.tagWithPrefix("InputMerger");
    }

    /**
     * Subclasses combine the given inputs into one value.
     */
    public abstract Data merge(ArrayList<Data> inputs);
}
