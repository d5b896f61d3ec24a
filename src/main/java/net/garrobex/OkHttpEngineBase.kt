/*
 * A base engine that builds its config and coroutine context lazily on first access. Its close
 * completes the context's job at most once, because an atomic flag guards it.
 */
package net.garrobex

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

abstract class OkHttpEngineBase : ClientEngine {
    @Volatile
    private var closed = 0

    override val config: ClientConfig by lazy(LazyInitializer(this, 0))

    override val coroutineContext: CoroutineContext by lazy(LazyInitializer(this, 1))

    override fun close() {
        // Only the first close switches closed from 0 to 1, so later calls skip completing the
        // job. If the job is not a CompletableJob, nothing is completed.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            val engineJob =
                coroutineContext[Job] as? CompletableJob
            engineJob?.complete()
        }
    }

    private companion object {
        private val closedUpdater: AtomicIntegerFieldUpdater<OkHttpEngineBase> =
            AtomicIntegerFieldUpdater.newUpdater(OkHttpEngineBase::class.java, "closed")
    }
}
