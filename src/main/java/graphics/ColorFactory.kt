/*
 * Packs an ARGB int into the high 32 bits; 0xFF0000FF gives 0xFF0000FF00000000.
 */
package graphics

/** Makes Compose colour values from ARGB ints: the colour in the upper 32 bits (sRGB). */
object ColorFactory {
    @JvmStatic
    fun color(argb: Int): Long = (argb.toLong() and 0xFFFFFFFFL) shl 32
}
