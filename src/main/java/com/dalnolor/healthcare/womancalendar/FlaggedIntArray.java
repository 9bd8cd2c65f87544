/*
 * Holds ten int slots and a bitmask recording which slots were set; indexes outside 0..9 are
 * ignored.
 */
package com.dalnolor.healthcare.womancalendar;

public final class FlaggedIntArray {
    public final int[] values = new int[10];
    public int flags;

    public final void setValue(int index, int value) {
        if (index >= 0) {
            int[] values = this.values;
            if (index < values.length) {
                this.flags = (1 << index) | this.flags;
                values[index] = value;
            }
        }
    }

    public final int getLastValue() {
        // Bit 7 (value 128) marks slot 7 as set; if it is not set, 0xFFFF is returned.
        return (this.flags & 128) != 0 ? this.values[7] : 0xFFFF;
    }
}
