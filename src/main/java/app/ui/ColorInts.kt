/*
 * Packs an ARGB int into a colour long, so opaque black 0xFF000000 becomes 0xFF000000_00000000.
 */
package app.ui

/** Turns an ARGB int into a packed sRGB color: the ARGB bits in the high 32 bits of the long. */
object ColorInts {
    fun toColor(argb: Int): Long = (argb.toLong() and 0xffffffffL) shl 32
}
