package com.dalnolor.healthcare.womancalendar;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

/** Runs the DAOs' queries on an open SQLite database. */
public class RoomDatabase {
    public final SQLiteDatabase database;

    public RoomDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void assertNotMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread");
        }
    }

    /** Runs the statement's SQL with its arguments bound, nulls as SQL NULL. */
    public Cursor query(QueryStatement statement) {
        return database.rawQueryWithFactory((db, driver, editTable, query) -> {
            statement.bindTo(query);
            return new SQLiteCursor(driver, editTable, query);
        }, statement.sql, null, null);
    }
}
