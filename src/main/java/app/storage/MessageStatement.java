/*
 * A Room shared statement, compiled once and reused, that empties the richpush table; with no
 * WHERE clause it removes every row.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The inbox store's shared statement that deletes every stored message. */
public final class MessageStatement extends SharedSQLiteStatement {
    public MessageStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM richpush";
    }
}
