/*
 * Shared state of a work runner: two maps from work spec id to wrapper, a lock, and a wake lock
 * that may be null.
 */
package processing

import android.content.Context
import android.os.PowerManager

/**
 * Runs works: those started wait in [pendingWrappers], those moved to the foreground are kept in
 * [foregroundWrappers], both by work spec id. [lock] guards both and the shared [wakeLock].
 */
class WorkProcessor(@JvmField val context: Context) {
    @JvmField val lock = Any()
    /**
     * Both maps are plain HashMaps, which are not thread-safe, so every access needs lock.
     */
    @JvmField val pendingWrappers: MutableMap<String, WorkWrapper> = HashMap()
    @JvmField val foregroundWrappers: MutableMap<String, WorkWrapper> = HashMap()
    @JvmField var wakeLock: PowerManager.WakeLock? = null

    companion object {
        const val TAG = "Processor"
    }
}
