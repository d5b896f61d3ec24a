/*
 * Takes its creation time from the clock it is given, so that time follows whichever clock is
 * passed in.
 */
package components

import android.content.Context
import media.Clock

/**
 * A component bound to an app context; it keeps the time it was made at and whether it is
 * released, and reports use after release to its callback.
 */
class ContextComponent(
    @JvmField val context: Context,
    @JvmField val spec: ComponentSpec,
    private val callback: ComponentCallback,
    private val clock: Clock,
    @JvmField val options: Map<String, Any?>,
) : Component {
    @JvmField
    val createdAtMs: Long = clock.elapsedRealtime()

    @Volatile
    var released = false
        private set

    override fun release() {
        // A second release throws nothing: it hands the callback an IllegalStateException that
        // names the spec, and changes no state.
        if (released) {
            callback.onError(this, IllegalStateException("${spec.name} is already released"))
            return
        }
        released = true
    }
}
