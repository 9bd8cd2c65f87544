package com.dalnolor.healthcare.womancalendar;

/** A trim path: start, end and offset of the trimmed part, and how it merges. */
public class TrimPathModel {
    public boolean hidden;
    public int mergeMode;
    public AnimatableFloat start;
    public AnimatableFloat end;
    public AnimatableFloat offset;
}
