/*
 * Each call turns one database configuration into an open helper, through which the database is
 * later opened.
 */
package sqlite

import database.OpenHelperConfiguration

/** Makes the open helper for a database configuration. */
interface OpenHelperFactory {
    fun createOpenHelper(configuration: OpenHelperConfiguration): OpenHelper
}
