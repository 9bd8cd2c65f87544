/*
 * One chart point. DataSet reads its x and y to find its range.
 */
package com.dalnolor.healthcare.womancalendar;

/**
 * One chart point.
 */
public class Entry {
    public float x;
    public float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
