/*
 * Closes a resource that is Closeable and does nothing for any other value, null included, through
 * one shared INSTANCE.
 */
package pooling

import java.io.Closeable

/** Frees a resource that is no longer used: a closeable one is closed. */
class DefaultFinalizer private constructor() {
    fun finalize(resource: Any?) {
        (resource as? Closeable)?.close()
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultFinalizer()
    }
}
