/*
 * Creates a partial wake lock from the application context but does not acquire it.
 */
package app.work.impl

import android.content.Context
import android.os.PowerManager

/** The wake locks works hold. */
object WakeLocks {
    /** A new partial wake lock, tagged for the work runtime. */
    @JvmStatic
    fun create(context: Context, tag: String): PowerManager.WakeLock {
        val powerManager = context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock's tag is "WorkManager: " followed by the given tag. A partial lock keeps the
        // CPU on while the screen may turn off.
        return powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WorkManager: $tag")
    }
}
