package adapter

import android.hardware.camera2.CameraCharacteristics
import app.camera.CaptureResultWrapper

/** A frame's capture result together with the characteristics of the camera that made it. */
class CameraCaptureResultAdapter(val cameraMetadata: CameraCharacteristics, val result: CaptureResultWrapper)
