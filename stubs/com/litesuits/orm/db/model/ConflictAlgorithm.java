package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

/** Stand-in for com.litesuits.orm.db.model.ConflictAlgorithm (LiteOrm, not on Maven Central): SQLite ON CONFLICT choice. */
public enum ConflictAlgorithm {
    Abort(SQLiteDatabase.CONFLICT_ABORT);

    /** the matching SQLiteDatabase.CONFLICT_* value */
    public final int sqliteCode;

    ConflictAlgorithm(int sqliteCode) {
        this.sqliteCode = sqliteCode;
    }
}
