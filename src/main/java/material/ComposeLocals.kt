/*
 * Offers two keys for composition locals and a text function. The keys are plain objects, so they
 * match only by identity. The text function looks up MaxChars in the composer's locals and
 * estimates whether the text overflows. It then passes a TextLayoutResult to onTextLayout through
 * composer.recordSideEffect instead of calling it directly.
 */
package material

import androidx.compose.ui.Modifier
import runtime.RuntimeComposer
import textlayout.ResolvedTextStyle
import textlayout.StyledText
import textlayout.TextLayoutResult

/** Material's composition locals and its Text composable. */
object ComposeLocals {
    /** The key the current text style is provided under. */
    @JvmField
    val localTextStyle = Any()

    /**
     * The Text composable: lays [text] out in [style] with room for [maxLines] lines of
     * [maxChars] characters (0 for no limit) and tells [onTextLayout] how it went once the
     * composition is applied. The other arguments (modifier, colours, sizes, overflow, softWrap,
     * minLines, inline content, flags) are those of Text.
     */
    @JvmStatic
    fun text(
        text: StyledText, modifier: Modifier, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?,
        onTextLayout: Function1<*, *>, style: ResolvedTextStyle, composer: RuntimeComposer, changed: Int, changed1: Int, mask: Int,
    ) {
        // A missing MaxChars entry reads as 0, which turns the overflow check off.
        val maxChars = (composer.currentLocals()[MaxChars] as Int?) ?: 0
        // Scales the character count to 14sp and compares it with the room for all lines, counting
        // maxLines below 1 as one line. Example: 30 characters at fontSize 14 with maxChars 10 and
        // maxLines 2 give 30 > 20, so overflows is true.
        val overflows = maxChars > 0 && text.text.length * style.fontSize / 14f > maxChars.toFloat() * maxLines.coerceAtLeast(1)
        @Suppress("UNCHECKED_CAST")
        composer.recordSideEffect { (onTextLayout as (Any?) -> Any?)(TextLayoutResult(text, style, overflows)) }
    }

    /** The key the room of a text is provided under: how many 14sp characters fit (none for no limit). */
    @JvmField
    val MaxChars = Any()
}
