/*
 * Waits 10 ms, then removes each rd.b_2's view p from LauncherManager.windowManager and logs every
 * item by hash code. An rd.a_2 triggers only a guarded removal of null.
 */
package app.launcher

import com.zoho.livechat.android.utils.LiveChatUtil

import kotlinx.coroutines.delay

internal suspend fun List<Any?>.launcherViewRemovalJob() {
    try {
        delay(10L)
        forEach { view ->
            when (view) {
                is rd.b_2 -> {
                    LauncherManager.windowManager?.removeViewImmediate(view.p)
                }
                is rd.a_2 -> {
                    // the view reference of this type is always null
                    runCatching { LauncherManager.windowManager?.removeViewImmediate(null) }
                }
            }
            LiveChatUtil.log("LauncherLogs " + view.hashCode() + " removed")
        }
    } catch (e: Throwable) {
        // Any throwable ends the loop, leaving later items attached, and is reported as he.i_2(0).
        DebugInfoDispatcher.sendDebugInfo(he.i_2(0))
    }
}
