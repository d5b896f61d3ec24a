/*
 * Two holders of shared state: a plain released flag beside its lock object, and an atomically
 * swapped controller reference.
 */
package coordination

import java.util.concurrent.atomic.AtomicReference

/** Coordinates the cameras of a graph; released once, under [lock]. */
class CameraCoordinator(val graph: CameraGraph) {
    val lock = Any()
    var released = false
}

/** The cameras in use together; [controllerRef] holds the controller of the open camera. */
class CameraGraph {
    val controllerRef = AtomicReference<Any?>()
}
