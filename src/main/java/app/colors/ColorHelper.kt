package app.colors

/** Colour arithmetic for the widget's views. */
object ColorHelper {
    /** The colour with its alpha replaced by the given one (0 transparent, 255 opaque). */
    @JvmStatic
    fun withAlpha(color: Int, alpha: Int): Int = (color and 0x00FFFFFF) or ((alpha and 0xFF) shl 24)
}
