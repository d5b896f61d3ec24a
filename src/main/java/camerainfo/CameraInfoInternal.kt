/*
 * The interface through which the pipeline queries stabilization support, with prepare to load the
 * capabilities first.
 */
package camerainfo

/** What a camera device can do, as the camera pipeline asks it. */
interface CameraInfoInternal {
    fun isBasicStabilizationSupported(): Boolean

    fun isAdvancedStabilizationSupported(): Boolean

    /** Reads what the camera can do before it is first asked. */
    fun prepare()
}
