// Stand-in for sqlite.SqliteStatement, a shrunk name of AndroidX SQLite's SupportSQLiteStatement (an
// AAR): a compiled statement whose parameters are bound by index (from 1).
package sqlite;

public interface SqliteStatement {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindString(int index, String value);

    /** Runs an UPDATE or DELETE and gives the number of rows it changed. */
    int executeUpdateDelete();

    /** Runs a statement that gives no rows (a DELETE, say). */
    default void execute() {
        // SupportSQLiteStatement leaves execute abstract; here it runs through
        // executeUpdateDelete.
        executeUpdateDelete();
    }
}
