/*
 * Callers must hold lock around every access, because the insertion-ordered map keyed by camera id
 * is not synchronized itself.
 */
package surfacecombo

/** Holds each camera's supported surface combinations by camera id; reads and writes take [lock]. */
class CameraDeviceSurfaceManager {
    @JvmField
    val lock = Any()

    @JvmField
    val supportedCombinations: MutableMap<String, SupportedSurfaceCombination> = LinkedHashMap()
}
