/*
 * Lifecycle type that also exposes a refresh operation.
 */
package com.dalnolor.healthcare.womancalendar;

public interface Refreshable extends Lifecycle {
    void refresh();
}
