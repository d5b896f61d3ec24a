// Stand-in for CameraX camera-pipe's torch-as-flash quirk check (an AAR, under a project-side
// name): whether a capture with flash should light the torch instead.
package app.camera

interface TorchFlashPolicy {
    fun isFlashCaptureQuirkAbsent(): Boolean

    suspend fun shouldUseTorchAsFlash(getFrameMetadata: suspend () -> Any?): Boolean
}
