// Stand-in for app.continuation.Resumable, a shrunk name of the Kotlin runtime's Continuation: what
// a suspended call resumes with its result.
package app.continuation

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

interface Resumable : coroutines.Continuation<Any?> {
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
