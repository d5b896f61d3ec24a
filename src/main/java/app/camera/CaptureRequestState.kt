package app.camera

import coroutines.DeferredResult

/**
 * A capture request built from a list of capture configs.
 *
 * @param captureConfigs the list of capture configs to construct the request.
 * @param captureMode the capture mode for the request.
 * @param flashType the flash type for the request.
 */
data class CaptureRequestState(
    val captureConfigs: ArrayList<*>,
    val captureMode: Int,
    val flashType: Int,
    val result: DeferredResult,
) {
    /**
     * Written out by hand so the text starts with CaptureRequest rather than the class name.
     */
    override fun toString(): String =
        "CaptureRequest(captureConfigs=$captureConfigs, captureMode=$captureMode, flashType=$flashType, result=$result)"
}
