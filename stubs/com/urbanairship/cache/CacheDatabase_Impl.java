// Stand-in for com.urbanairship.cache.CacheDatabase_Impl (Airship SDK, an AAR): the Room database of
// the cache, with its one table cacheItems (key, appVersion, data, expireOn).
package com.urbanairship.cache;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

public final class CacheDatabase_Impl extends RoomDatabase {
    public CacheDatabase_Impl(SQLiteDatabase database) {
        super(database);
        // The table is made at construction here, while a Room-generated database makes it when
        // its file is first created.
        database.execSQL("CREATE TABLE IF NOT EXISTS cacheItems (`key` TEXT PRIMARY KEY NOT NULL, appVersion TEXT, data TEXT, expireOn INTEGER NOT NULL)");
    }

    /** Runs a statement with its arguments bound. */
    public void execute(String sql, Object[] args) {
        database.execSQL(sql, args);
    }
}
