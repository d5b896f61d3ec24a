package camera

import interop.CameraInteropConfig

/** What a camera pipe is set up with. */
class PipeSetup(@JvmField val interopConfig: CameraInteropConfig)
