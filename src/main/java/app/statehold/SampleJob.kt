/*
 * A coroutine body that submits one fixed sample to its request each time it runs.
 */
package app.statehold

import app.form.ModuleRequest
import app.samples.Sample
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A coroutine that hands [sample] to [request]. */
class SampleJob(@JvmField val sample: Sample, @JvmField val request: ModuleRequest, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        request.submit(sample)
    }
}
