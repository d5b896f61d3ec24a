package app.ui

/**
 * Packed colours as Compose's Color values hold them (ARGB in the high 32 bits): UNSPECIFIED is the
 * colour that is not set; a glowing rim fades from RimStart (clear white) to RimEnd (white at 40%).
 */
object DurationFormat {
    const val UNSPECIFIED = 16L
    const val RimStart = 0x00FFFFFFL shl 32
    const val RimEnd = 0x66FFFFFFL shl 32

    @JvmStatic
    fun areEqual(first: Long, second: Long) = first == second
}
