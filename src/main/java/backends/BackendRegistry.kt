/*
 * The answer is untyped and nullable, so callers must check and cast it.
 */
package backends

/** Finds the transport backend that sends events of a given name. */
fun interface BackendRegistry {
    fun get(backendName: String): Any?
}
