/*
 * Builds an image's content, filling defaults from a bitmask, then emits or reuses a layout node.
 * It applies the content as the node's measure policy and then the modifier, and closes the node.
 */
package images

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import runtime.RuntimeComposer
import uinode.NodeSetters

/** Composes images. */
object Images {
    /** What an image node draws. */
    data class ImageContent(
        val painter: Any,
        val contentDescription: String?,
        val alignment: Alignment,
        val contentScale: Any,
        val alpha: Float,
        val colorFilter: Any?,
    )

    /**
     * Emits an image node drawing [painter]. Bits of [defaults] mark arguments left to their
     * defaults: 8 alignment (centre), 16 content scale ("Fit"), 32 alpha (1), 64 colour filter (none).
     */
    @JvmStatic
    fun draw(
        painter: Any,
        contentDescription: String?,
        modifier: Modifier,
        alignment: Alignment?,
        contentScale: Any?,
        alpha: Float,
        colorFilter: Any?,
        composer: RuntimeComposer,
        changed: Int,
        defaults: Int,
    ) {
        /**
         * A set default bit wins over the passed value, and a null alignment or content scale also
         * falls back. For example, defaults 40 (8+32) gives centre alignment and alpha 1 whatever
         * was passed.
         */
        val content = ImageContent(
            painter,
            contentDescription,
            if ((defaults and 8) != 0 || alignment == null) Alignment.Bias(0f, 0f) else alignment,
            if ((defaults and 16) != 0 || contentScale == null) "Fit" else contentScale,
            if ((defaults and 32) != 0) 1f else alpha,
            if ((defaults and 64) != 0) null else colorFilter,
        )
        composer.startReusableNode()
        /**
         * The first composition creates the node; recompositions reuse the existing one.
         */
        if (composer.inserting) composer.createNode(NodeSetters.CONSTRUCTOR) else composer.useNode()
        composer.apply(content, NodeSetters.SET_MEASURE_POLICY)
        composer.apply(modifier, NodeSetters.SET_MODIFIER)
        /**
         * Closes the node group that startReusableNode opened; each start must be matched by this
         * end.
         */
        composer.end(true)
    }
}
