/*
 * Implementations report their type as a string through getType.
 */
package decoder

/** A configured item of a given type. */
interface BannerConfig {
    fun getType(): String
}
