/*
 * Holds the current session configs and a reset callback; updateSessionConfig only swaps the list,
 * so a caller that wants the listener told must call notifyReset itself.
 */
package usecase

import impl.SessionConfig

/**
 * A use of a camera (a stream, metering): the session configs it asks for, and a reset told to its
 * listener each time they are replaced. [camera] is set while it is attached to one.
 */
abstract class UseCase(var currentConfig: Any?) {
    var camera: Any? = null
    var attachedStreamSpec: StreamSpec? = null
    var resetListener: ((UseCase) -> Unit)? = null

    var sessionConfigs: List<SessionConfig> = emptyList()
        private set

    fun updateSessionConfig(configs: List<SessionConfig>) {
        sessionConfigs = configs
    }

    fun notifyReset() {
        // With no listener set, a reset goes unheard.
        resetListener?.invoke(this)
    }
}
