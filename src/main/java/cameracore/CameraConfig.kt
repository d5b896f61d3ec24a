/*
 * Holds a camera's options in a map and reads one with a fallback.
 */
package cameracore

/** A camera's own options, by option name. */
class CameraConfig(@JvmField val options: Map<String, Any?>) {

    /**
     * containsKey is checked first, so an option set to null returns null, not the default.
     */
    fun retrieveOption(option: String, defaultValue: Any?): Any? =
        if (options.containsKey(option)) options[option] else defaultValue

    companion object {
        const val OPTION_USECASE_CONFIG_FACTORY = "camerax.core.camera.useCaseConfigFactory"
    }
}
