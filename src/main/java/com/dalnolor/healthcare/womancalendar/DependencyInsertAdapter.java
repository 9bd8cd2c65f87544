/*
 * Builds the insert statement for Dependency rows and binds one StringPair per row to its two
 * placeholders.
 */
package com.dalnolor.healthcare.womancalendar;

import android.database.sqlite.SQLiteProgram;

public final class DependencyInsertAdapter extends EntityInsertion
{
    public DependencyInsertAdapter(final RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
    
    @Override
    public final String createQuery() {
        // OR IGNORE makes a row that would break a table constraint get skipped rather than fail
        // the insert.
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }
    
    @Override
    public final void bind(final SQLiteProgram statementWriter, final Object o) {
        // The entity must be a StringPair, or the cast throws ClassCastException. key fills
        // work_spec_id and value fills prerequisite_id, with null bound as SQL NULL.
        final StringPair stringPair = (StringPair)o;
        final String workSpecId = stringPair.key;
        if (workSpecId == null) {
            statementWriter.bindNull(1);
        }
        else {
            statementWriter.bindString(1, workSpecId);
        }
        final String prerequisiteId = stringPair.value;
        if (prerequisiteId == null) {
            statementWriter.bindNull(2);
        }
        else {
            statementWriter.bindString(2, prerequisiteId);
        }
    }
}
