/*
 * Holds a Room database and one statement built over it whose SQL is the string given at
 * construction. Room's SharedSQLiteStatement compiles that SQL once and reuses it. Callers take it
 * with acquire, bind and run it, then hand it back with release.
 */
package storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * A table's update of one flag for the row matched by two keys. The update's SQL is the one its
 * maker gives, with the flag as parameter 1 and the keys as 2 and 3; BillingTask runs it.
 */
public final class RecordDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement updateStatement;

    public RecordDao(RoomDatabase database, final String updateSql) {
        this.database = database;
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return updateSql;
            }
        };
    }
}
