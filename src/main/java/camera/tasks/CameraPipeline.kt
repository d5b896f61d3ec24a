/*
 * Holds the pipeline parts that shutdown needs.
 */
package camera.tasks

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The camera pipeline's parts that shutting it down touches: whether it is stopped, the tracker of
 * present cameras, the source of camera ids and the coordinator, made when first needed.
 */
class CameraPipeline(
    @JvmField val presenceTracker: Any,
    @JvmField val cameraIdSource: Any,
    @JvmField val lazyCoordinator: Any,
) {
    /**
     * Typed Any but holding an AtomicBoolean that starts false, so readers must cast it.
     */
    @JvmField
    val stopped: Any = AtomicBoolean(false)
}
