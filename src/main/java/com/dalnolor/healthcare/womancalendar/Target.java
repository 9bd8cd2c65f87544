package com.dalnolor.healthcare.womancalendar;

/** Something a label can point at. */
public class Target {
}
