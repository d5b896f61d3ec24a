/*
 * Builds CameraDependencies over a graph session provider and a surface map provider, then checks
 * how a list of surfaces becomes a list of stream ids.
 */
package app.multi

import app.camera.config.CameraStateAdapter
import app.camera.config.GraphStateAdapter
import app.camera.graph.GraphSession
import app.camera.pipe.CameraStream
import camera.StreamId
import impl.OutputConfig
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.DeferrableSurface

@RunWith(RobolectricTestRunner::class)
class CameraDependenciesTest {
    @Test
    fun surfacesMapToTheirStreamsInOrderOnce() {
        val preview = OutputConfig(34, null)
        val capture = OutputConfig(256, null)
        val unserved = OutputConfig(35, null)
        val (a, b, c) = List(3) { DeferrableSurface(null) }
        var graphsMade = 0
        // The counter records how often the graph provider runs. The unserved config has no stream
        // in this layout.
        val graph = Provider { graphsMade++; GraphSession(GraphSession.StreamLayout(mapOf(preview to CameraStream(1), capture to CameraStream(2)))) }
        val surfaces = Provider { mapOf(preview to a, capture to b, unserved to c) }
        val deps = CameraDependencies(graph, object : CameraStateAdapter {}, object : GraphStateAdapter {}, surfaces)

        // Input b, a, b, c yields streams 2 then 1. Order follows first appearance, the repeated b
        // is dropped, and c is skipped because its config has no stream.
        assertEquals(listOf(StreamId(2), StreamId(1)), deps.mapSurfacesToStreamUseCases(listOf(b, a, b, c)).toList())
        assertEquals(listOf(StreamId(1)), deps.mapSurfacesToStreamUseCases(listOf(a)).toList())
        // Two mapping calls built the graph only once, so the graph provider's result is kept
        // after the first call.
        assertEquals(1, graphsMade)
    }
}
