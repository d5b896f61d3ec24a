/*
 * Keeps the latest saved state for each key; a second save replaces it, and restore gives null for
 * unknown or removed keys.
 */
package saveable

/** Keeps the saved state of content by key, so content that leaves and returns gets it back. */
class StateHolder {
    private val saved = HashMap<Any, Map<String, Any?>>()

    fun save(key: Any, state: Map<String, Any?>) {
        saved[key] = state
    }

    fun restore(key: Any): Map<String, Any?>? = saved[key]

    fun remove(key: Any) {
        saved.remove(key)
    }
}
