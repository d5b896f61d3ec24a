/*
 * Input buffers are Int values that move from inputQueue to acquiredInputs only in processInput,
 * and only while the state is STARTED. Other states leave them queued. release empties both
 * collections and sets RELEASED, after which processInput moves nothing.
 */
package encoder

import java.util.ArrayDeque

/**
 * A video or audio encoder as the recorder drives it: its log [tag], its [state], the input buffers
 * offered to it ([inputQueue]) and those it has taken while started ([acquiredInputs]).
 */
class MediaEncoder(@JvmField val tag: String) {
    enum class State { CONFIGURED, STARTED, PAUSED, STOPPING, PENDING_START, PENDING_START_PAUSED, PENDING_RELEASE, ERROR, RELEASED }

    @JvmField
    var state: State = State.CONFIGURED

    @JvmField
    val inputQueue = ArrayDeque<Int>()

    @JvmField
    val acquiredInputs = ArrayList<Int>()

    /** Takes the queued input buffers while started; in other states they stay queued. */
    fun processInput() {
        while (state == State.STARTED && inputQueue.isNotEmpty()) {
            // poll cannot return null here because the loop condition checked isNotEmpty first.
            acquiredInputs.add(inputQueue.poll()!!)
        }
    }

    /** Drops all input and stops for good. */
    fun release() {
        inputQueue.clear()
        acquiredInputs.clear()
        state = State.RELEASED
    }
}
