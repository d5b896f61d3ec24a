/*
 * forCamera prefixes the id, e.g. id 0 gives Camera-0.
 */
package tracing

object TraceNames {
    /** The name trace sections of one camera start with. */
    @JvmStatic
    fun forCamera(cameraId: String) = "Camera-$cameraId"
}
