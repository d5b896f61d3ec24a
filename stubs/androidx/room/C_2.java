// Stand-in for androidx.room.C_2, an obfuscated class of AndroidX Room (an AAR): a query with its
// SQL and bound arguments; g makes one for a number of arguments, h0 binds a string.
package androidx.room;

public final class C_2 {
    public final String sql;
    public final String[] args;

    private C_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static C_2 g(int argCount, String sql) {
        return new C_2(sql, argCount);
    }

    /** Binds value to the argument at index (from 1). */
    public void h0(int index, String value) {
        args[index - 1] = value;
    }

    /** Gives the query back; its arguments are cleared. */
    public void release() {
        java.util.Arrays.fill(args, null);
    }
}
