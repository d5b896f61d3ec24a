/*
 * Holds one lazily created single-thread executor; the first access creates it once, and its tasks
 * run in order.
 */
package camerautil

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The thread camera calls run on; made when first asked for. */
class CameraThreads {
    @JvmField
    val executorLazy: Lazy<Executor> = lazy { Executors.newSingleThreadExecutor() }
}
