// Stand-in for androidx.compose.ui.graphics's Color and Shape (Compose UI, an AAR): an sRGB colour
// packed with its ARGB bits in the high 32 bits, and the outline a background is drawn in.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: Long) {
    val alpha: Float get() = ((value ushr 56) and 0xff).toFloat() / 255f

    /** The same colour with [alpha] (0 to 1). */
    fun copy(alpha: Float): Color {
        val a = (alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
        return Color((value and 0x00ffffffffffffffL) or (a shl 56))
    }

    companion object {
        val Black = Color(0xff000000L shl 32)
        val White = Color(0xffffffffL shl 32)
        val Transparent = Color(0L)

        /** White, under the obfuscated name some callers read it by. */
        val h: Color get() = White

        /**
         * Named colours under the obfuscated getters other callers read them by; which named colour each
         * is no caller shows, so these four are told apart: b grey, c blue, d red, e green.
         */
        fun b(): Color = Color(0xff888888L shl 32)

        fun c(): Color = Color(0xff0000ffL shl 32)

        fun d(): Color = Color(0xffff0000L shl 32)

        fun e(): Color = Color(0xff00ff00L shl 32)
    }
}

interface Shape
