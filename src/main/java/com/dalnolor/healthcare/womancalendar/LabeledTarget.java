/*
 * Pairs a Target with a string label, both fixed by the constructor.
 */
package com.dalnolor.healthcare.womancalendar;

public final class LabeledTarget {
    public final String label;
    public final Target target;

    public LabeledTarget(Target target, String label) {
        this.target = target;
        this.label = label;
    }
}
