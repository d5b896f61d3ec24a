/*
 * Supplies the two values that CameraDependencies computes lazily, picked by index: 0 returns the
 * graph session from cameraGraphProvider, and any other index builds a map from each deferrable
 * surface to the id of the stream its config was given. Building the map calls
 * getCameraGraphConfig, so it also forces the index 0 value.
 */
package app.multi

import app.camera.core.DeferrableSurface
import app.camera.graph.GraphSession
import app.camera.pipe.CameraStream
import app.camera.pipe.StreamConfig
import app.camera.pipe.StreamId

class CameraConfigProvider(
    val owner: CameraDependencies,
    val index: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> owner.cameraGraphProvider.get() as GraphSession

        else -> {
            // A config with no stream in the graph's layout leaves its surface out, and toMap
            // returns a read-only copy of the built map.
            mutableMapOf<DeferrableSurface, StreamId>()
                .also { map ->
                    (owner.streamConfigMapProvider.get() as Map<*, *>).entries.forEach {
                        val videoCapture = it.key as StreamConfig
                        val deferrableSurface = it.value as DeferrableSurface
                        (
                            owner
                                .getCameraGraphConfig()
                                .streamLayout
                                .streamsByConfig[videoCapture] as CameraStream?
                            )
                            ?.let { stream ->
                                map[deferrableSurface] =
                                    StreamId(
                                        stream.id,
                                    )
                            }
                    }
                }.toMap()
        }
    }
}
