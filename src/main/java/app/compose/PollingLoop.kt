package app.compose

import app.frames.frameClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.pollingLoop() {
    // Runs until the calling coroutine is cancelled; there is no other exit.
    while (isActive) {
        // waits for one frame per turn; the frame callback itself does nothing
        frameClock(currentCoroutineContext()).withFrame { }
    }
}
