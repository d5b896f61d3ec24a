/*
 * Folds the arguments into a TextContent and emits one reusable node that takes it as measure
 * policy, then gets its modifier.
 */
package textui

import androidx.compose.ui.Modifier
import runtime.RuntimeComposer
import uinode.NodeSetters

/** Composes plain text. */
object TextComponents {
    /** What a text node shows. */
    data class TextContent(
        val text: String,
        val color: Any?,
        val fontSize: Long,
        val maxLines: Int,
        val softWrap: Boolean,
    )

    /**
     * Emits a text node showing [text] in [color]. The arguments are those of Text: modifier, colour,
     * font size, style, weight, family, letter spacing, line height, overflow, soft wrap, max lines,
     * min lines, layout callback; bits of [defaults] mark those left to their defaults (2 modifier,
     * 1024 soft wrap (on), 2048 max lines (no limit)).
     */
    @JvmStatic
    fun Text(
        text: String,
        modifier: Modifier?,
        color: Any?,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: Any?,
        letterSpacing: Long,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Function1<*, *>?,
        composer: RuntimeComposer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        /**
         * Default bits override passed values: bit 2048 makes maxLines Int.MAX_VALUE, and bit 1024
         * makes softWrap true whatever was passed, so defaults 3072 gives no line limit and
         * wrapping.
         */
        val content = TextContent(
            text,
            color,
            fontSize,
            if ((defaults and 2048) != 0) Int.MAX_VALUE else maxLines,
            (defaults and 1024) != 0 || softWrap,
        )
        /**
         * Opens a reusable node group; the setters below run both on a fresh node and on a reused
         * one.
         */
        composer.startReusableNode()
        /**
         * A new node is created only while the composer inserts; otherwise the existing node is
         * reused.
         */
        if (composer.inserting) composer.createNode(NodeSetters.CONSTRUCTOR) else composer.useNode()
        composer.apply(content, NodeSetters.SET_MEASURE_POLICY)
        /**
         * Bit 2 or a null modifier both fall back to the empty Modifier.
         */
        composer.apply(if ((defaults and 2) != 0 || modifier == null) Modifier else modifier, NodeSetters.SET_MODIFIER)
        /**
         * Closes the node group opened above; the two calls must stay paired.
         */
        composer.end(true)
    }
}
