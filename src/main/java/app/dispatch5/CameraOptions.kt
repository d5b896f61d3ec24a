package app.dispatch5

/** Options of the camera's capture. */
object CameraOptions {
    /** How images are captured: a number the capture use case sets. */
    @JvmField
    val captureType: Option<Int> = Option.create("camerax.core.captureType", Int::class.javaObjectType)
}
