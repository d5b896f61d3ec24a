/*
 * Holds an empty list of pending sequences, exposed only as Any.
 */
package sequence

/** The capture sequences submitted and not yet complete. */
class SequenceTracker {
    val pendingSequences: Any = ArrayList<Any?>()
}
