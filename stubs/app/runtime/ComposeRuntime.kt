// Stand-in for app.runtime.ComposeRuntime, a shrunk name of Compose runtime helpers (changed-flag
// update for a restart, snapshot flow).
package app.runtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ComposeRuntime {
    /**
     * The changed flags a restarted composable is called with: bit 0 (force) is kept, and in each
     * parameter's three bits a "different" value (0b10) becomes "same" (0b01), since the captured
     * value is the one last composed; "uncertain", "same" and the stable bit stay as they are.
     */
    @JvmStatic
    fun updateFlags(flags: Int): Int {
        var result = flags and 1
        var shift = 1
        while (shift < 31) {
            var group = (flags ushr shift) and 0b111
            if (group and 0b11 == 0b10) {
                group = (group and 0b100) or 0b01
            }
            result = result or (group shl shift)
            shift += 3
        }
        return result
    }

    /**
     * The values [reader] reads, as a flow. Without a snapshot system here, it emits the value read
     * when collected.
     */
    @JvmStatic
    fun snapshotOf(reader: () -> Any?): Flow<Any?> = flow { emit(reader()) }
}
