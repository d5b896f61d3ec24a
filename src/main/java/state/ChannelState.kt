/*
 * Bundles a mutable channel id with a shared flow of updates. The flow has no replay, so a late
 * collector misses earlier ids. Its extra buffer lets up to 16 values wait for slow collectors
 * without suspending the emitter.
 */
package state

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The channel an inbox follows (app.camera.stream.ActivityBinding): its [identity], and the
 * [updates] naming each channel whose registration was updated.
 */
class ChannelState(id: String) {
    val identity = Identity(id)
    val updates = Updates()

    /**
     * Volatile, so a write on one thread is seen by the next currentId call on any thread.
     */
    class Identity(@Volatile var id: String) {
        fun currentId(): String = id
    }

    class Updates {
        /** The id of each updated channel, as it is updated. */
        val source = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
    }
}
