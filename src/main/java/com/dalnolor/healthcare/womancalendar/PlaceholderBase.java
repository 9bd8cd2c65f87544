package com.dalnolor.healthcare.womancalendar;

/** Base class with no members. */
public class PlaceholderBase {
}
