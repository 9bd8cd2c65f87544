/*
 * Final class with no members; it holds no state and defines no behavior.
 */
package com.dalnolor.healthcare.womancalendar;

public final class Placeholder {
}
