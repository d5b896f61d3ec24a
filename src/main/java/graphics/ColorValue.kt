/*
 * Wraps a packed colour; UNSPECIFIED has nonzero low bits, so ColorFactory.color never yields it.
 */
package graphics

/** A Compose colour value (packed as ColorFactory makes it). */
data class ColorValue(val value: Long) {
    companion object {
        /** No colour given: the one the text style says is used. */
        @JvmField
        val UNSPECIFIED: Long = 16L
    }
}
