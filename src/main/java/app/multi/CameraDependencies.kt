/*
 * Holds the camera providers and adapters and derives two values from them once, on first read,
 * each through a CameraConfigProvider: the graph session at index 0 and the surface-to-stream map
 * at index 1. mapSurfacesToStreamUseCases turns a list of surfaces into stream ids using that map.
 */
package app.multi

import app.camera.config.CameraStateAdapter
import app.camera.config.GraphStateAdapter
import app.camera.core.DeferrableSurface
import app.camera.graph.GraphSession
import app.camera.pipe.StreamId

class CameraDependencies(
    val cameraGraphProvider: DependencyProvider,
    val cameraStateAdapter: CameraStateAdapter,
    val graphStateToCameraStateAdapter: GraphStateAdapter,
    val streamConfigMapProvider: DependencyProvider,
) {
    val cameraGraphLazy: Lazy<Any?> = lazy(CameraConfigProvider(this, 0))

    val streamConfigMapLazy: Lazy<Any?> = lazy(CameraConfigProvider(this, 1))

    fun getCameraGraphConfig(): GraphSession = cameraGraphLazy.value as GraphSession

    fun mapSurfacesToStreamUseCases(
        deferrableSurfaces: List<DeferrableSurface>,
    ): LinkedHashSet<StreamId> = LinkedHashSet<StreamId>().apply {

        // Surfaces missing from the map are skipped, and the set keeps first-seen order and holds
        // a repeated id only once.
        deferrableSurfaces
            .forEach { c ->
                ((streamConfigMapLazy.value as Map<*, *>)[c] as StreamId?)?.let {
                    StreamId(
                        it.value,
                    ).let(::add)
                }
            }
    }
}
