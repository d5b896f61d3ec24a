package flow.coroutines

import frames.FrameCallbackAdapter
import frames.FrameClocks
import frames.FrameState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext

import processing.Input
import processing.InputResult

import types.FrameStep

/**
 * Wraps every input in a result holder, then runs the frame step on each frame for as long as
 * the coroutine lives.
 */
internal fun processInputsAsync(
    results: Ref.ObjectRef<Any?>,
    inputs: List<Input>,
    previousResponse: FrameState,
    activeResults: FrameState,
    finalResults: FrameState,
): suspend CoroutineScope.() -> Unit = {
    results.element = inputs.map { InputResult(it) }
    while (true) {
        // The frame clock is looked up from the context on every pass. The loop has no exit of its
        // own and ends only when awaitFrame throws, for example on cancellation.
        FrameClocks.frameClockOf(currentCoroutineContext())
            .awaitFrame(
                FrameCallbackAdapter(
                    FrameStep(
                        previousResponse,
                        activeResults,
                        results,
                        finalResults,
                        1,
                    ),
                    0,
                )
            )
    }
}
