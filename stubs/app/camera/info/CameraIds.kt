// Stand-in for CameraX camera-pipe's camera id type (an AAR, under a project-side name).
package app.camera.info

object CameraIds {
    @JvmStatic
    fun of(id: String): cameracore.CameraIdentifier = cameracore.CameraIdentifier(id)
}
