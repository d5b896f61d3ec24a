/*
 * Gathers static helpers: factories for a shared counter and a value cell, a suspending step that
 * builds a tracking payload and then waits for the service to flush, and a composable that emits
 * one node for a typed item.
 */
package app.camera.stream

import app.tracking.EventPayload
import app.tracking.PayloadContinuation
import app.tracking.TrackingService
import continuation.Continuation2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import results.CoroutineUtils
import state.ValueCell
import sync.CounterState

object TypedArrayUtils {
    /** A new shared count starting at value. */
    @JvmStatic
    fun create(value: Int): CounterState = CounterState(value)

    /** A new shared cell holding value. */
    @JvmStatic
    fun cellOf(value: Any?): ValueCell = ValueCell(value)
    /**
     * Makes the tracking payload for properties, then waits for the service to flush before handing
     * the payload on. Across the flush only the payload is kept (in the frame).
     */
    @JvmStatic
    fun resolvePayload(service: TrackingService?, properties: Map<*, *>?, completion: Continuation<*>): Any? {
        // A PayloadContinuation with the sign bit set is being resumed and is reused once the bit
        // is cleared. Any other completion is wrapped in a new frame and must be a Continuation2,
        // or the cast fails.
        val frame = if (completion is PayloadContinuation && completion.labelBits and Int.MIN_VALUE != 0) {
            completion.labelBits -= Int.MIN_VALUE
            completion
        } else {
            PayloadContinuation(completion as Continuation2<*>)
        }
        val result = frame.result
        when (frame.labelBits) {
            0 -> {
                CoroutineUtils.throwOnFailure(result)
                // The payload is stored in the frame and the label set to 1 before flush runs. A
                // resumption after a suspended flush therefore returns the stored payload without
                // building it again. service must not be null.
                frame.payload = service!!.createPayload(properties)
                frame.labelBits = 1
                if (service.flush(frame) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            // On resumption after flush, a failed flush is rethrown; otherwise the payload kept in
            // the frame is returned.
            1 -> CoroutineUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val payload: EventPayload? = frame.payload
        return payload
    }

    /** An item of a named type: one node carrying it, recomposed with the same item and modifier. */
    @JvmStatic
    fun TypedItemContent(item: items.TypedItem, modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer, changed: Int) {
        // ComposeLambda receives the caller's changed flags along with the item and the modifier.
        items.ItemNodes.compose(composer, -95107262, item, modifier) { app.model.ComposeLambda(item, modifier, changed, 13) }
    }
}
