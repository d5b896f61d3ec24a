/*
 * Never returns normally: it keeps awaiting results from ResourceState.Initial and reports the
 * negated d_2.g0 check to onChanged.
 */
package app.player3

import com.bumptech.glide.d_2
import resource.ResourceHolder
import resource.ResourceState

private suspend fun ResourceStateCollector(collector: ResourceHolder, onChanged: (Boolean) -> Unit): Nothing {
    while (true) {
        val result = collector.awaitResult(ResourceState.Initial)
        onChanged(!d_2.g0(result))
    }
}
