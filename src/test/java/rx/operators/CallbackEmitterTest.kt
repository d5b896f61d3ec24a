/*
 * Checks CallbackEmitter, which forwards signals to one observer. After onComplete or dispose it
 * is disposed: further values are dropped, and an error no longer reaches the observer but goes to
 * RxJavaPlugins' error handler.
 */
package rx.operators

import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The emitter that hands a callback's values to one observer until it ends or is disposed. */
class CallbackEmitterTest {

    /**
     * Clears the error handler installed by one test so it cannot catch errors from another.
     */
    @After
    fun resetPlugins() = RxJavaPlugins.reset()

    /**
     * The emitter is handed to the observer as its Disposable before any signal, because
     * TestObserver expects onSubscribe first.
     */
    private fun emitterFor(observer: TestObserver<Any>): CallbackEmitter =
        CallbackEmitter(observer).also { observer.onSubscribe(it) }

    @Test
    fun valuesThenCompletionReachTheObserverAndEndTheEmitter() {
        val observer = TestObserver<Any>()
        val emitter = emitterFor(observer)
        emitter.onNext("a")
        emitter.onComplete()
        // Sent after completion, so the observer must not see it.
        emitter.onNext("late")
        observer.assertValues("a").assertComplete()
        assertTrue(emitter.isDisposed)
        // Only the first 16 characters are compared; this test does not fix the rest of the text.
        assertEquals("CallbackEmitter{", emitter.toString().substring(0, 16))
    }

    @Test
    fun anErrorAfterDisposalGoesToThePluginsNotTheObserver() {
        val undelivered = ArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { undelivered.add(it) }
        val observer = TestObserver<Any>()
        val emitter = emitterFor(observer)
        emitter.dispose()
        val failure = IllegalStateException("late")
        emitter.onError(failure)
        observer.assertNoErrors().assertNotComplete()
        assertEquals(listOf<Throwable>(failure), undelivered)
    }
}
