/*
 * Suspending block run as a label-driven state machine that ties an image painter to its requests.
 * On first entry it observes the painter through a snapshot, maps each value with transformLatest
 * through a LoadPainterCoroutine, and collects the resulting states with a collector bound to the
 * same painter. Label 0 means not yet started and label 1 means suspended inside collect.
 */
package app.image

import app.collectors.PainterStateCollector
import app.continuation.Resumable
import app.coroutines.SuspendBlock
import app.flow.Flows
import app.intrinsics.SuspendState
import app.results.ResultChecks
import app.runtime.ComposeRuntime
import app.snapshot.PainterReader
import app.transform.MapLatestStep
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope

internal class CollectImageCoroutine(private val painter: AsyncImagePainter, continuation: Resumable?) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Holds the resume point: 0 before the first run, 1 once collection has started.
     */
    private var label = 0

    /**
     * Each invocation gets a fresh instance, so its label starts at 0.
     */
    override fun create(value: Any?, continuation: Resumable?): Resumable {
        return CollectImageCoroutine(painter, continuation)
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope as CoroutineScope, continuation as Resumable?) as CollectImageCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                // Any label other than 0 or 1 means the block was resumed without having been
                // invoked.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            // Reload whenever the observed request changes and hand each latest state to the painter
            val requests = ComposeRuntime.snapshotOf(PainterReader(painter, 6))
            val load = LoadPainterCoroutine(painter, null)
            val states = Flows.transformLatest(requests, MapLatestStep(load, null))
            val collector = PainterStateCollector(painter, 2)
            // Set before collecting, so a resume after suspension takes the label-1 branch, which
            // only checks the result and returns Unit.
            label = 1
            if (states.collect(collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
