/*
 * Adds no members and gives PlaceholderBase a final, concrete form.
 */
package com.dalnolor.healthcare.womancalendar;

public final class PlaceholderSubclass
extends PlaceholderBase {
}
