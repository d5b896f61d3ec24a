package impl

import adapter.CameraCaptureResultAdapter

/** Makes the information that goes with a captured image. */
object ImageInfoFactory {
    /**
     * The information of the image captured for [result]: its frame number and, when
     * [withTimestamp], its sensor timestamp (-1 otherwise).
     */
    @JvmStatic
    fun create(result: CameraCaptureResultAdapter, withTimestamp: Boolean) =
        CaptureImageInfo(result.result.frameNumber, if (withTimestamp) result.result.timestamp else -1L, result)
}

/** The information of one captured image. */
data class CaptureImageInfo(val frameNumber: Long, val timestamp: Long, val result: CameraCaptureResultAdapter)
