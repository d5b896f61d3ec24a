package streamspec

import camerabase.UseCase
import cameracore.StreamSpec

/** The stream spec of each use case, with the highest frame rate they can run at together. */
class StreamSpecResult(
    @JvmField val maxSupportedFrameRate: Int,
    @JvmField val streamSpecs: Map<UseCase, StreamSpec>,
)
