package camera

import usecase.UseCase

/** The use case that shows the camera's frames. */
class Preview(config: Any?) : UseCase(config)
