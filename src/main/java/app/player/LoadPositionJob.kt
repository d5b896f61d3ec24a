/*
 * Reads playback position and duration on the main thread, then checks that a source is set and
 * both values are positive.
 */
package app.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadPositionJob(player: BunnyVideoController) {
    // Get position on Main thread
    val position = withContext(Dispatchers.Main) { player.playerImpl.currentPosition }
    val duration = withContext(Dispatchers.Main) { player.playerImpl.duration }
    
    if (player.source != null && position > 0 && duration > 0) {
        player.playerImpl
    }
}
