// Stand-in for AndroidX SQLite's SupportSQLiteStatement (an AAR): a compiled statement whose
// parameters are bound by index (from 1); the tree's shrunk sqlite.SqliteStatement is the same type.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends sqlite.SqliteStatement {
    /** Runs an INSERT and gives the new row's id, or -1 when no row was inserted. */
    long executeInsert();
}
