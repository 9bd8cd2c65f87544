package com.dalnolor.healthcare.womancalendar;

import android.database.sqlite.SQLiteProgram;

/** Insert statement for one entity type: the SQL and how an entity binds to it. */
public abstract class EntityInsertion {
    public final RoomDatabase database;

    public EntityInsertion(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(SQLiteProgram statement, Object entity);
}
