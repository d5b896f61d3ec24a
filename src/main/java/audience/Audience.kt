/*
 * One check that decides, for each URI, whether this audience applies.
 */
package audience

/** Says whether an address is meant for this audience. */
fun interface Audience {
    fun includes(uri: android.net.Uri): Boolean
}
