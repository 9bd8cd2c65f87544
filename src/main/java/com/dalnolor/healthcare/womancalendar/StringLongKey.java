/*
 * Key pairing a String with a Long, with equality and hashing by value. first must not be null, or
 * hashCode and equals throw NullPointerException; a null second is allowed.
 */
package com.dalnolor.healthcare.womancalendar;

public final class StringLongKey {
	public String first;
	public Long second;

	public StringLongKey(String first, long second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public int hashCode() {
		// For example, first "a" (hash 97) and second 5L (hash 5) give 97 * 31 + 5 = 3012.
		int hash = first.hashCode() * 31;
		if (second != null) {
			hash += second.hashCode();
		}
		return hash;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof StringLongKey)) {
			return false;
		}
		StringLongKey other = (StringLongKey) o;
		if (!first.equals(other.first)) {
			return false;
		}
		if (second != null ? !second.equals(other.second)
				: other.second != null) {
			return false;
		}
		return true;
	}
}
