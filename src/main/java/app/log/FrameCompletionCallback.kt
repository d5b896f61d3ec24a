/*
 * Completion callback that completes its target Job with the event value, then moves the captured
 * frame to its next state. A compare-and-set loop makes that move, so concurrent updates retry
 * instead of being lost. After the move, any listener still registered on the frame makes the call
 * throw.
 */
package app.log

import jobs.Job
import ui.LayoutInflaterUtil
import views.CompletionCallback

class FrameCompletionCallback(val frame: CapturedFrame) :
    CompletionCallback(1, 0.toByte()), FrameListener {

    override fun onEvent(closeable: Any?) {
        (target as Job).complete(PendingConsentChat(closeable))
        val currentFrame = frame
        var currentState: FrameState
        var targetState: FrameState
        // Retries until no other thread changed the state in between; ordinal 0 becomes
        // FRAME_INFO_COMPLETE, ordinal 2 becomes COMPLETE, and any other ordinal throws
        // IllegalStateException.
        do {
            currentState = currentFrame.state.value
            targetState = when (currentState.ordinal) {
                0 -> FrameState.FRAME_INFO_COMPLETE
                2 -> FrameState.COMPLETE
                else -> error("Unexpected frame state for $currentFrame! State is $currentState ")
            }
        } while (!currentFrame.state.compareAndSet(currentState, targetState))
        // Any registered listener cannot be handled here and fails.
        val listeners = currentFrame.listeners.iterator()
        if (listeners.hasNext()) {
            throw LayoutInflaterUtil.failOnNext(listeners)
        }
        // This second listener check applies only when the frame reached COMPLETE.
        if (targetState == FrameState.COMPLETE) {
            val completedListeners = currentFrame.listeners.iterator()
            if (completedListeners.hasNext()) {
                throw LayoutInflaterUtil.failOnNext(completedListeners)
            }
        }
    }

    /**
     * Nothing happens on finish; all handling is in onEvent.
     */
    override fun onFinish() {

    }
}
