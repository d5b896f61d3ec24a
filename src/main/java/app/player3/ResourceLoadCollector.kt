/*
 * Takes the result of d_2.r(item) and passes it to d_2.t when d_2.g0 accepts it and the start
 * checks hold; otherwise it passes it to d_2.u with the result sink.
 */
package app.player3

import app.dispatch3.ResultSink
import app.multi.DeferredTask
import com.bumptech.glide.d_2
import com.bumptech.glide.manager.s_2
import resource.ResourceHolder

private suspend fun ResourceLoadCollector(item: ResourceHolder, manager: s_2, callback: DeferredTask, resultSink: ResultSink) {
    val resourceResult = d_2.r(item)
    if (d_2.g0(resourceResult)) {
        // Flag bits 0x21 must be set and no entry may be handled yet.
        val canStart = (resourceResult.flags and 33) != 0 && resourceResult.entries.none { it.isHandled() }
        // If either check fails, nothing is called and the sink is not used.
        if (canStart) {
            d_2.t(item, manager, callback, resourceResult)
        }
    } else {
        d_2.u(item, resultSink, resourceResult)
    }
}
