package com.dalnolor.healthcare.womancalendar;

/**
 * Built-in body converters of the ad-config client (the body is sent and read as a string).
 */
public final class BuiltInConverters {
}
