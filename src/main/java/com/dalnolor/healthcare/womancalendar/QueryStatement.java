package com.dalnolor.healthcare.womancalendar;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteProgram;

/** SQL with its argument values, bound by 1-based index. */
public final class QueryStatement {
    public final String sql;
    public final Object[] args;

    private QueryStatement(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static QueryStatement acquire(int argCount, String sql) {
        return new QueryStatement(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void bindTo(SQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            DatabaseUtils.bindObjectToProgram(program, i + 1, args[i]);
        }
    }

    /** Nothing is pooled, so there is nothing to give back. */
    public void release() {
    }
}
