package usecase

import app.dispatch5.UseCaseType
import impl.UseCaseConfig

/** Tells use cases apart. */
object UseCases {
    /** True when the use case's config says it captures video. */
    @JvmStatic
    fun isVideoCapture(useCase: UseCase): Boolean =
        (useCase.currentConfig as? UseCaseConfig)?.getCaptureType() == UseCaseType.VIDEO_CAPTURE
}
