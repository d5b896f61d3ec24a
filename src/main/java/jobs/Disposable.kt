/*
 * A single release call for whatever a holder keeps until it is done.
 */
package jobs

/** Something that holds resources until disposed. */
fun interface Disposable {
    fun dispose()
}
