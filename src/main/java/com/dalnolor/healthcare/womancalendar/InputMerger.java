package com.dalnolor.healthcare.womancalendar;

import androidx.work.b;

import java.util.ArrayList;

public abstract class InputMerger {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        // Runs once, when the class is loaded.
        Logs.register("InputMerger");
    }

    /**
     * Subclasses combine the given inputs into one value.
     */
    public abstract b merge(ArrayList<b> inputs);
}
