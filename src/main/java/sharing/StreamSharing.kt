package sharing

import cameracore.UseCaseConfig

/** A use case that feeds one camera stream to several child use cases through a virtual camera. */
class StreamSharing(config: UseCaseConfig, @JvmField val virtualCamera: VirtualCamera) : camerabase.UseCase(config)
