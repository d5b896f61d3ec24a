/*
 * Adapts a flow to the filter fragment: each emitted value, whatever it is, triggers refreshItems.
 */
package us.zoom.feature.videoeffects.ui.videofilters

import kotlinx.coroutines.flow.FlowCollector

class VideoFilterCollector(
    private val fragment: ZmVideoFilterFragment
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        fragment.refreshItems()
    }
}
