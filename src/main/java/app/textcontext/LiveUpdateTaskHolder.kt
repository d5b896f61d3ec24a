package app.textcontext

import android.content.Context
import camera.CameraStack
import config.ExecutorConfig
import interop.CameraInteropConfig
import pipe.Pipe
import startup.StartupData

/** Adapts a camera pipe into the camera factory the app's camera code asks for. */
class LiveUpdateTaskHolder(
    @JvmField val context: Context,
    @JvmField val executors: ExecutorConfig,
    @JvmField val pipe: Pipe,
    @JvmField val interopConfig: CameraInteropConfig,
    @JvmField val cameraStack: CameraStack,
    @JvmField val startupData: StartupData,
)
