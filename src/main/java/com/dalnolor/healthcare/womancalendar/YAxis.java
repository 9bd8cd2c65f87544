package com.dalnolor.healthcare.womancalendar;

/**
 * A vertical axis; spaceTop and spaceBottom are the headroom in percent of the value range.
 */
public class YAxis extends LabeledAxis {
    public boolean labelsEnabled = true;
    public float spaceTop = 10.0f;
    public float spaceBottom = 10.0f;

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
