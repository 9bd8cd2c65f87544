/*
 * Single-method callback with no arguments and no result, usable as a lambda.
 */
package com.dalnolor.healthcare.womancalendar;

public interface PeriodActionCallback {
    void onAction();
}
