/*
 * A page loader whose list elements are left untyped for callers to cast.
 */
package app.network.adapter

/** Reads messages a page at a time; [limit] caps the page (null: the DAO's own size). */
interface MessageDaoImpl {
    fun loadPage(limit: Int?): List<*>
}
