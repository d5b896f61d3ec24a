/*
 * An immutable pair of SQL text and its positional arguments.
 */
package query;

/** A query's SQL and the values bound to its ? parameters, in order. */
public final class SimpleQuery {
    public final String sql;
    public final String[] args;

    public SimpleQuery(String sql) {
        // Leaves args null, not an empty array, when no values are bound.
        this(sql, null);
    }

    public SimpleQuery(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }
}
