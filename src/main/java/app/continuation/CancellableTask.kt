/*
 * Wraps a continuation so that the first resume or cancel wins one compare-and-set on state, and
 * only that winner reaches the delegate.
 */
package app.continuation

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The state of a task that was cancelled, with the [cause] if one was given. */
class CancelledState(val cause: Throwable?)

/**
 * A continuation that is resumed at most once and can be cancelled: [state] is ACTIVE until it is
 * resumed (then the result) or cancelled (then a [CancelledState]).
 */
class CancellableTask<T>(private val delegate: Continuation<T>) : Continuation<T> {
    @Volatile
    @JvmField
    var state: Any? = ACTIVE

    override val context: CoroutineContext get() = delegate.context

    override fun resumeWith(result: Result<T>) {
        // A second resume, or a resume after a cancel, fails the compare-and-set and is dropped,
        // so the delegate is resumed at most once.
        if (STATE.compareAndSet(this, ACTIVE, result)) delegate.resumeWith(result)
    }

    /** Cancels a task not yet resumed; its waiter gets a CancellationException. */
    fun cancel(cause: Throwable?): Boolean {
        if (!STATE.compareAndSet(this, ACTIVE, CancelledState(cause))) return false
        // Only the winner of the compare-and-set gets here, so the waiter sees one cancellation,
        // with cause attached even when it is null.
        delegate.resumeWith(Result.failure(CancellationException("Task was cancelled").apply { initCause(cause) }))
        return true
    }

    companion object {
        /**
         * A private sentinel compared by identity, so no result value can be mistaken for ACTIVE.
         */
        private val ACTIVE = Any()

        /**
         * The updater finds the field by the name "state" at run time, so renaming that field, or
         * dropping its JvmField or Volatile, breaks it.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val STATE: AtomicReferenceFieldUpdater<CancellableTask<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(
            CancellableTask::class.java as Class<CancellableTask<*>>, Any::class.java, "state"
        )
    }
}
