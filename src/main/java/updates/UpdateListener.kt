/*
 * Called with no argument; the only update it can read is UpdateHub's latest.
 */
package updates

/** Told when an update is available. */
interface UpdateListener {
    fun onUpdate()
}
