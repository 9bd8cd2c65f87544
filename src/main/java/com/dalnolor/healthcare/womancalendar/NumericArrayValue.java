/*
 * Holds a primitive array together with a rank and a numeric type code, and reads its first
 * element widened to int or long. Ordering uses the rank alone, and the type code decides which
 * array class the data is cast to and whether its bytes are read as signed or unsigned.
 */
package com.dalnolor.healthcare.womancalendar;

import java.io.Serializable;

public final class NumericArrayValue implements Comparable, Serializable {
    public Object data;
    public int rank;
    public int type;

    public NumericArrayValue() {
    }

    public NumericArrayValue(Object data, int rank, int type) {
        this.rank = rank;
        this.type = type;
        this.data = data;
    }

    @Override
    public final int compareTo(Object obj) {
        NumericArrayValue other = (NumericArrayValue) obj;
        if (other != null) {
            int otherRank = other.rank;
            int rank = this.rank;
            // Equal ranks give 0 even when data or type differ, so ordering by this method does
            // not tell such values apart.
            return rank < otherRank ? -1 : rank > otherRank ? 1 : 0;
        } else {
            // A null argument gives IllegalArgumentException rather than the usual
            // NullPointerException.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Only element 0 is read, so an empty array throws ArrayIndexOutOfBoundsException. For a byte
     * of -1, codes 1 and 7 give 255 and code 6 gives -1. Code 4 is not accepted here, and any
     * other code, or data of the wrong array class, throws ClassCastException.
     */
    public final int getIntValue() {
        switch (this.type) {
            case 1:
                return ((byte[]) this.data)[0] & 255;
            case 3:
                return ((char[]) this.data)[0] & 65535;
            case 6:
                return ((byte[]) this.data)[0];
            case 7:
                return ((byte[]) this.data)[0] & 255;
            case 8:
                return ((short[]) this.data)[0];
            case 9:
                return ((int[]) this.data)[0];
            default:
                throw new ClassCastException();
        }
    }

    /**
     * Accepts the same codes as getIntValue, plus code 4, which reads a long[] directly.
     */
    public final long getLongValue() {
        switch (this.type) {
            case 1:
                return (long) (((byte[]) this.data)[0] & 255);
            case 3:
                return (long) (((char[]) this.data)[0] & 65535);
            case 4:
                return ((long[]) this.data)[0];
            case 6:
                return (long) ((byte[]) this.data)[0];
            case 7:
                return (long) (((byte[]) this.data)[0] & 255);
            case 8:
                return (long) ((short[]) this.data)[0];
            case 9:
                return (long) ((int[]) this.data)[0];
            default:
                throw new ClassCastException();
        }
    }
}
