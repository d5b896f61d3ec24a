package app.camera.graph

import app.camera.pipe.CameraStream
import app.camera.pipe.StreamConfig

/** The camera graph as configured: [streamLayout] tells which stream each requested config got. */
class GraphSession(val streamLayout: StreamLayout) {
    /** The graph's streams by the config they were asked for; a config the graph could not serve is absent. */
    class StreamLayout(val streamsByConfig: Map<StreamConfig, CameraStream>)
}
