/*
 * One shared default option map, which is empty and read-only.
 */
package cameracore

/** The options a camera gets when none are set. */
object CameraConfigDefaults {
    @JvmField
    val DEFAULT: Map<String, Any?> = emptyMap()
}
