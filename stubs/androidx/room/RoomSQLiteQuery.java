// Stand-in for AndroidX Room's RoomSQLiteQuery (an AAR): a query with its SQL and bound arguments;
// g makes one for a number of arguments.
package androidx.room;

public final class RoomSQLiteQuery implements androidx.sqlite.db.SupportSQLiteQuery {
    public final String sql;
    public final String[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public String[] getBindArgs() {
        return args;
    }

    public static RoomSQLiteQuery g(int argCount, String sql) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    /** Binds value to the argument at index (from 1). */
    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    /** Gives the query back; its arguments are cleared. */
    public void release() {
        // Only clears the arguments here; Room also gives the query back to its shared pool for
        // reuse.
        java.util.Arrays.fill(args, null);
    }
}
