/*
 * A single-method callback, so a lambda can stand in for it.
 */
package impl

/** Told when the capture session built from a session config fails, so its owner can rebuild it. */
fun interface SessionErrorListener {
    fun onError(sessionConfig: SessionConfig)
}
