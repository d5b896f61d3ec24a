// Stand-in for sqlite.SupportSqliteStatementWrapper, another shrunk name of AndroidX SQLite's
// SupportSQLiteStatement (an AAR): the compiled statement that Room's shared statements lend out.
package sqlite;

public interface SupportSqliteStatementWrapper extends androidx.sqlite.db.SupportSQLiteStatement {
}
