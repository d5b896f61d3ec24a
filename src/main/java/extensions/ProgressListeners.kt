package extensions

import camera.tasks.LegacyProgressListener
import camera.tasks.ProgressListener

/** The listeners of a capture's processing progress: the current one and the legacy one, either may be null. */
class ProgressListeners(
    @JvmField val listener: ProgressListener?,
    @JvmField val legacyListener: LegacyProgressListener?,
)
