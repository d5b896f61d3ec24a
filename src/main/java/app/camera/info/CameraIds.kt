/*
 * Wraps camera ids in a value class and builds them only from strings that are not blank.
 */
package app.camera.info

/** A camera's id as the camera service names it. */
@JvmInline
value class CameraId(val value: String)

object CameraIds {
    /** The id of the camera named [value]; a blank name is no camera. */
    @JvmStatic
    fun of(value: String): CameraId {
        // Whitespace-only ids throw IllegalArgumentException too.
        require(value.isNotBlank()) { "Camera id may not be blank" }
        return CameraId(value)
    }
}
