/*
 * Indexes cameras by id once at construction, then looks them up and holds each one's last
 * extended config.
 */
package cameracore

/** The cameras the runtime knows, by id; [getCamera] fails for an unknown id. */
class CameraRegistry(cameras: List<Camera>) {
    /**
     * When two cameras share an id, associateBy keeps the last one.
     */
    private val byId = cameras.associateBy { it.id }

    /**
     * An unknown id throws IllegalArgumentException naming that id.
     */
    fun getCamera(cameraId: String): Camera = byId[cameraId] ?: throw IllegalArgumentException("No camera with id $cameraId")

    /**
     * One camera: how many streams it can run at once, the features it supports, and the extended
     * config set on it last.
     */
    class Camera(val id: String, val details: CameraInfoDetails?, val maxStreams: Int, val features: Set<Any>) {
        // Starts null and changes only through setExtendedConfig.
        var extendedConfig: Any? = null
            private set

        // Builds a new CameraInfoSource on every call.
        fun cameraInfo(): CameraInfoSource = CameraInfoSource(id, details)

        fun setExtendedConfig(config: Any?) {
            extendedConfig = config
        }
    }
}
