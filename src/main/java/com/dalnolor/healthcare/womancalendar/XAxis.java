package com.dalnolor.healthcare.womancalendar;

/**
 * The horizontal axis; position says where its labels go.
 */
public class XAxis extends LabeledAxis {
    public int position;
}
