/*
 * Holds the resume state of a suspended CaptureProcessor.process call, namely result, label and
 * continuation, and re-enters process whenever this continuation is resumed.
 */
package app.camera

import coroutines.ContinuationImpl
import kotlin.jvm.internal.K_2

class CaptureContinuation(@JvmField val processor: CaptureProcessor, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null;

    @JvmField
    var label = 0

    @JvmField
    var continuation: K_2? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, then calls process again with every
        // other argument null and this object as the continuation.
        this.label = this.label or Int.MIN_VALUE;
        return this.processor.process(null, null, null, null, null, this);
    }
}
