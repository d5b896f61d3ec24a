/*
 * Statements are returned as AutoCloseable handles, so whoever prepares a statement must close it.
 */
package sql

/** A connection to a database: prepares statements and tells whether its current query has more rows. */
interface SqlConnection {
    fun prepare(sql: String): AutoCloseable

    fun hasNext(): Boolean
}
