// Stand-in for AndroidX SQLite's SupportSQLiteQuery (an AAR): a query's SQL and its bound arguments.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    /**
     * AndroidX SQLite's interface binds its arguments through bindTo and has no getBindArgs.
     */
    String getSql();

    /** The arguments bound to the query's ? placeholders, in order (null for an unbound one). */
    String[] getBindArgs();
}
