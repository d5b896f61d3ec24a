package camera

import usecase.UseCase

/** The use case that takes pictures. */
class ImageCapture(config: Any?) : UseCase(config)
