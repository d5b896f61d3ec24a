package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation the hand-written suspend blocks resume: a Kotlin continuation, so a block can be
 * handed to suspend functions and a Kotlin continuation can complete a block.
 */
interface Resumable : Continuation<Any?> {
    companion object {
        /** Resumes [continuation] with whatever this is resumed with. */
        fun of(continuation: Continuation<Any?>): Resumable = continuation as? Resumable ?: object : Resumable {
            override val context: CoroutineContext get() = continuation.context

            override fun resumeWith(result: Result<Any?>) {
                continuation.resumeWith(result)
            }
        }
    }
}
