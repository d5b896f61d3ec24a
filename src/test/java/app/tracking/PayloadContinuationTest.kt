/*
 * Drives two coroutine helpers with hand-made continuations. resolvePayload suspends on the
 * service's flush and gives its completion the created payload only once the captured continuation
 * resumes. ExceptionHandler hands an uncaught coroutine failure to an ErrorSink.
 */
package app.tracking

import app.camera.stream.TypedArrayUtils
import continuation.Continuation2
import errors.ErrorSink
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import suspending.ContinuationImpl

class PayloadContinuationTest {
    @Test
    fun payloadIsHandedOnOnlyAfterTheFlushResumes() {
        val made = object : EventPayload {
            override fun compareWith(other: EventPayload?) = 0
            override fun toMap() = linkedMapOf<Any?, Any?>()
        }
        var pending: ContinuationImpl? = null
        val service = object : TrackingService {
            override fun flush(continuationImpl: ContinuationImpl?): Any {
                pending = continuationImpl
                // Keeping the continuation and returning the suspension marker makes
                // resolvePayload stop and return that same marker.
                return COROUTINE_SUSPENDED
            }
            override fun createPayload(map: MutableMap<Any?, Any?>?) = made
            override fun currentState(): Screenshot? = null
        }
        var delivered: Result<Any?>? = null
        val completion = object : Continuation2<Any?> {
            override val context: CoroutineContext = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) { delivered = result }
        }
        assertSame(COROUTINE_SUSPENDED, TypedArrayUtils.resolvePayload(service, mapOf("k" to 1), completion))
        assertNull(delivered)
        // Resuming the kept continuation lets resolvePayload finish and pass createPayload's
        // result to the completion.
        pending!!.resumeWith(Result.success(Unit))
        assertSame(made, delivered!!.getOrNull())
    }

    @Test
    fun aFailedCoroutineIsHandedToTheErrorSink() {
        val received = ArrayList<Throwable>()
        val failure = IllegalStateException("failed")
        // Dispatchers.Unconfined runs the body at once on this thread, so the failure has reached
        // the sink before launch returns.
        CoroutineScope(ExceptionHandler(ErrorSink { received += it })).launch(Dispatchers.Unconfined) { throw failure }
        assertSame(failure, received.single())
    }
}
