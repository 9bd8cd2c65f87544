/*
 * Runs read queries on the dependency table of the given database. Each method binds its one
 * argument (null as SQL NULL), checks that it is off the main thread, queries, and then closes the
 * cursor and releases the statement in a finally block, even when reading fails. The constructor
 * also builds an insert adapter for the same database.
 */
package com.dalnolor.healthcare.womancalendar;

import android.database.Cursor;

import java.util.ArrayList;

public final class DependencyDao implements DependencyDaoBase
{
    public final DependencyInsertAdapter insertAdapter;
    public final RoomDatabase dependencies;
    @Override
    public final ArrayList getPrerequisites(final String s) {
        // Matches on prerequisite_id and returns work_spec_id, so the result lists the specs that
        // depend on s. A null s binds NULL, and "= NULL" matches no row, so that call returns an
        // empty list.
        final QueryStatement statement = QueryStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (s == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, s);
        }
        this.dependencies.assertNotMainThread();
        final Cursor cursor = this.dependencies.query(statement);
        try {
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            return list;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }
    
    @Override
    public final boolean hasUnfinishedPrerequisites(final String s) {
        // Yields 1 when no prerequisite of s has a workspec state other than 2. If s is null, or s
        // has no rows, COUNT(*) is 0 and the method returns true.
        final QueryStatement statement = QueryStatement.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (s == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, s);
        }
        this.dependencies.assertNotMainThread();
        final Cursor cursor = this.dependencies.query(statement);
        try {
            boolean result = false;
            // An empty cursor leaves the default of false.
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0) != 0;
            }
            return result;
        }
        finally {
            cursor.close();
            statement.release();
        }
    }
    
    public DependencyDao(final RoomDatabase dependencies) {
        this.dependencies = dependencies;
        this.insertAdapter = new DependencyInsertAdapter(dependencies);
    }
}
