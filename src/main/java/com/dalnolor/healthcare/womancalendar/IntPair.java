/*
 * Mutable pair of two ints, set by the constructor in argument order.
 */
package com.dalnolor.healthcare.womancalendar;

public final class IntPair {
    public int first;
    public int second;

    public IntPair(int firstRow, int colIndex) {
        this.first = firstRow;
        this.second = colIndex;
    }
}
