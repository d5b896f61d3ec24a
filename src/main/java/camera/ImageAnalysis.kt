package camera

import usecase.UseCase

/** The use case that hands frames to an analyzer. */
class ImageAnalysis(config: Any?) : UseCase(config)
