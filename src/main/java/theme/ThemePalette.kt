/*
 * Dark palette constants, each ARGB colour shifted left 32 bits so the low half is zero; being
 * const they are inlined where used.
 */
package theme

/** The dark palette of the widget's Compose theme (ThemeWrapper.ProvideTheme), each colour ARGB in the high 32 bits. */
object ThemePalette {
    /**
     * The shift sets the sign bit, so (value ushr 32).toInt() recovers the ARGB int.
     */
    const val backgroundPrimary = 0xff121212L shl 32
    const val backgroundSecondary = 0xff1e1e1eL shl 32
    const val backgroundTertiary = 0xff2a2a2aL shl 32
    const val backgroundQuaternary = 0xff363636L shl 32
    const val backgroundQuinary = 0xff424242L shl 32
    const val backgroundDisabled = 0xff5c5c5cL shl 32
    const val surfacePrimary = 0xffef5350L shl 32
    const val surfaceSecondary = 0xff66bb6aL shl 32
    const val textPrimary = 0xffffffffL shl 32
    const val textSecondary = 0xffb0b0b0L shl 32
    const val borderPrimary = 0xff64b5f6L shl 32
    const val borderSecondary = 0xff90caf9L shl 32
    const val shadowPrimary = 0xff000000L shl 32
}
