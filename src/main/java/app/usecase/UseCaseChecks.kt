package app.usecase

import androidx.camera.core.UseCase

/** Tells camera use cases apart where no class of their own stands in this build. */
object UseCaseChecks {
    /** True for a video capture use case, known by its class name (VideoCapture). */
    @JvmStatic
    fun isVideoCapture(useCase: UseCase): Boolean = useCase.javaClass.simpleName == "VideoCapture"
}
