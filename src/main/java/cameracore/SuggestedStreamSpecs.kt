package cameracore

/** The stream specs picked for new use cases' configs and for attached surfaces, with the top frame rate. */
class SuggestedStreamSpecs(
    @JvmField val useCaseStreamSpecs: Map<UseCaseConfig, StreamSpec>,
    @JvmField val attachedSurfaceStreamSpecs: Map<AttachedSurfaceInfo, StreamSpec>,
    @JvmField val maxSupportedFrameRate: Int,
)
