// Stand-in for F.CameraDefaults, a shrunk holder of the camera library's default surface configs: the surface config of a stream at the camera's maximum resolution.
package F

object CameraDefaults {
    /** A surface config: the stream's format kind and its size class. */
    data class SurfaceConfig(val format: String, val size: String)

    @JvmField
    val MAXIMUM_RESOLUTION_SURFACE_CONFIG = SurfaceConfig("PRIV", "MAXIMUM")
}
