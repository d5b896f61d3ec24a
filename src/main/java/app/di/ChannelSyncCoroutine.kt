package app.di

import app.chat.form.ChannelSyncUseCase
import app.status.CallMode

/**
 * Runs the channel sync use case, then invokes [onComplete].
 */
internal class ChannelSyncCoroutine(
    private val flag: Boolean,
    private val appStatus: CallMode,
    private val onComplete: () -> Unit
) {
    /**
     * The sync result is discarded, and an exception from the use case skips onComplete.
     */
    suspend fun run() {
        (ServiceLocator.syncLazy.value as ChannelSyncUseCase)(flag, null, appStatus)
        onComplete()
    }
}
