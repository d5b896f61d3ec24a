/*
 * Applies sounds, waits six seconds, then applies them again.
 */
package app.consent

import kotlinx.coroutines.delay

class DelayCoroutine {
    suspend fun run() {
        ChatManager.applySounds()
        delay(6000L)
        ChatManager.applySounds()
    }
}
