/*
 * Runnable whose run does nothing; it is posted half a second after an ad click.
 */
package com.dalnolor.healthcare.womancalendar;

public final class PeriodDateAdClickRunnable implements Runnable {

    @Override
    public final void run() {
    }

}
