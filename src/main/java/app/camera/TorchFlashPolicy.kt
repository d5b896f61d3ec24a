/*
 * Two checks: a device quirk flag, and a suspending decision given a way to fetch frame metadata.
 */
package app.camera

/** Decides whether a flash capture uses the torch instead of the flash. */
interface TorchFlashPolicy {
    /** True when the device has no quirk that makes flash captures underexposed. */
    fun isFlashCaptureQuirkAbsent(): Boolean

    suspend fun shouldUseTorchAsFlash(getFrameMetadata: suspend () -> Any?): Boolean
}
