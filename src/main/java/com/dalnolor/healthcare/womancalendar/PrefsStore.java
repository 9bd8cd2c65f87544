/*
 * Reads and writes the app's cycle, pregnancy and unit settings in a private SharedPreferences
 * file named winRar. Getters fall back to fixed defaults when a key is absent. Setters write
 * through one shared Editor and call commit, which saves synchronously.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        // With a null context both fields stay null, so any later getter or setter throws
        // NullPointerException.
        if (context != null) {
            this.prefs = context.getSharedPreferences("winRar", Context.MODE_PRIVATE);
            this.editor = this.prefs.edit();
        }
    }

    public final int getCycleLength() {
        return this.prefs.getInt("cycleLength", 28);
    }

    public final long getDueDateOfChildBirth() {
        // Here and in getStartDateGestation, the default is the current time in milliseconds read
        // at call time, so an unset value differs between calls.
        return this.prefs.getLong("dueDateOfChildBirth", DateUtils.getCurrentDate().getTime());
    }

    public final long getStartDateGestation() {
        return this.prefs.getLong("startDateGestation", DateUtils.getCurrentDate().getTime());
    }

    public final int getPeriodLength() {
        return this.prefs.getInt("periodLength", 4);
    }

    public final boolean isPregnancyMood() {
        return this.prefs.getBoolean("pregnancyMood", false);
    }

    public final boolean isTempUnit() {
        // Both unit flags default to true when they have never been stored.
        return this.prefs.getBoolean("tempUnit", true);
    }

    public final boolean isWeightUnit() {
        return this.prefs.getBoolean("weightUnit", true);
    }

    public final void setStartDateGestation(long time) {
        this.editor.putLong("startDateGestation", time);
        // commit blocks until the write finishes, and its boolean result is ignored.
        this.editor.commit();
    }

    public final void setPregnancyMood(boolean enabled) {
        this.editor.putBoolean("pregnancyMood", enabled);
        this.editor.commit();
    }

    public final void setTempUnit(boolean enabled) {
        this.editor.putBoolean("tempUnit", enabled);
        this.editor.commit();
    }

    public final void setWeightUnit(boolean enabled) {
        this.editor.putBoolean("weightUnit", enabled);
        this.editor.commit();
    }

}
