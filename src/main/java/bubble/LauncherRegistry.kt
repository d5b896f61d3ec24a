/*
 * Holds shared state for the chat launcher: views per screen, and a flag that holds back its
 * refresh.
 */
package bubble

import android.view.View
import java.util.concurrent.ConcurrentHashMap

/** The launcher views added to each screen's window, by the screen's hash code. */
object LauncherRegistry {
    /**
     * A concurrent map, so lookups and updates need no outside lock.
     */
    @JvmField
    val activityViews: MutableMap<Int, View> = ConcurrentHashMap()

    /** While true, refreshing the chat bubble leaves the launcher as it stands. */
    @JvmField
    val suppressLauncher = kotlinx.coroutines.flow.MutableStateFlow<Boolean?>(null)
}
