/*
 * Loops until the scope is cancelled, waking every ten seconds and, only while playing, launching
 * loadPositionJob on the IO dispatcher.
 */
package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

suspend fun CoroutineScope.pollingJob(player: BunnyVideoController) {
    while (isActive) {
        delay(10000)
        
        if (player.playerImpl.isPlaying()) {
            launch(Dispatchers.IO) { loadPositionJob(player) }
        }
    }
}
