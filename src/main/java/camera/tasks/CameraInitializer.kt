package camera.tasks

import android.os.HandlerThread
import java.util.concurrent.Executor

/** Starts the camera pipeline on its own handler thread and executor, and shuts them down. */
class CameraInitializer(
    @JvmField val pipeline: CameraPipeline,
    @JvmField val handlerThread: HandlerThread?,
    @JvmField val executor: Executor,
)
