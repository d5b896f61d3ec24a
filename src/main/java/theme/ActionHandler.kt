/*
 * Builds the light palette as a ThemeColors; each colour is an ARGB int shifted into the high 32
 * bits of a long.
 */
package theme

import A1.O_2
import A1.v_2

/** The light palette of the widget's Compose theme: the default of ThemeWrapper.LocalThemeColors. */
object ActionHandler {
    /**
     * A new ThemeColors each call; arguments follow its parameter order, and the last two come
     * from Qh.c calls on two-element lists.
     */
    @JvmStatic
    fun defaultColors(): ThemeColors = ThemeColors(
        0xffffffffL shl 32,
        0xfff5f5f5L shl 32,
        0xffe0e0e0L shl 32,
        0xffd6d6d6L shl 32,
        0xffccccccL shl 32,
        0xff9e9e9eL shl 32,
        0xff1565c0L shl 32,
        0xffc62828L shl 32,
        0xff2e7d32L shl 32,
        0xff212121L shl 32,
        0xff616161L shl 32,
        0xff1565c0L shl 32,
        0xff0d47a1L shl 32,
        0x33000000L shl 32,
        0xff1565c0L shl 32,
        Qh.c.l(listOf(v_2(O_2.c(0x30000000)), v_2(v_2.m))),
        Qh.c.i(listOf(v_2(O_2.e(0xff1565c0L)), v_2(O_2.e(0xff0d47a1L)))),
    )
}
