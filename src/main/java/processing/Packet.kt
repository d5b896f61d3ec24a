package processing

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import exif.Exif

/**
 * Image data on its way through the capture pipeline: the data (an image or JPEG bytes), its Exif,
 * format, size, crop, rotation, the transform from sensor to buffer and the capture result.
 */
class Packet(
    val data: Any,
    val exif: Exif?,
    val format: Int,
    val size: Size,
    val cropRect: Rect?,
    val rotationDegrees: Int,
    val sensorToBufferTransform: Matrix,
    val cameraCaptureResult: Any?,
)
