// Stand-in for CameraX camera-pipe's camera metadata lookup (an AAR, under a project-side name):
// the properties of each camera by id (sensor width and focal length, in mm).
package app.camera.lookup

class CameraProperties(val sensorWidth: Float, val focalLength: Float)

class CameraPropertiesProvider(private val cameras: Map<String, CameraProperties>) {
    companion object {
        @JvmStatic
        fun lookup(provider: CameraPropertiesProvider, id: String): CameraProperties =
            provider.cameras[id] ?: throw IllegalArgumentException("No camera $id")
    }
}
