package core

import richtext.RunStyle
import runtime.RuntimeComposer

/** Font choices of a rich text run. */
object FontHelpers {
    /** The run's font family (null for the style's). */
    @JvmStatic
    fun fontFamily(style: RunStyle, composer: RuntimeComposer): String? = style.fontFamily

    /** The run's weight: 700 when bold, 400 otherwise. */
    @JvmStatic
    fun fontWeight(style: RunStyle): Int = if (style.bold) 700 else 400
}
