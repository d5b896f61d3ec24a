/*
 * Holds two lazy dependencies and launches the debug info sending job as a coroutine on qd.d_2.a
 * without waiting for it.
 */
package app.launcher

import kotlinx.coroutines.launch

internal object DebugInfoDispatcher {


    val primaryFlow = lazy(DependencyFactory.CHAT_PROVIDER)
    val secondaryFlow  = lazy(DependencyFactory.NOTIFICATION_PROVIDER)

    fun sendDebugInfo(debugInfoData: he.r_2) {
        (qd.d_2.a).launch {
            debugInfoData.debugInfoSendJob()
        }

    }
}
