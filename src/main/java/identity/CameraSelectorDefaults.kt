/*
 * Supplies an empty map of selection settings, so no selector setting is preset.
 */
package identity

/** The camera selection settings a use-case adapter gets when none are given. */
object CameraSelectorDefaults {
    @JvmField
    val DEFAULT: Map<String, Any?> = emptyMap()
}
