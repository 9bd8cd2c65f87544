package com.dalnolor.healthcare.womancalendar;

/** How paths are merged, and whether the merge is hidden. */
public final class ShapeSettings {
    public enum MergeMode { MERGE, ADD, SUBTRACT, INTERSECT, EXCLUDE_INTERSECTIONS }

    public boolean isEmpty;
    public MergeMode type;
}
