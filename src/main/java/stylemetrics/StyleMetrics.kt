/*
 * Static readers over a ComponentStyle for Java callers, plus the key for the local content
 * colour. providedValue pairs that key with the style's own colour when it has one. Otherwise it
 * reads the colour already provided through the composer, so a style with no colour passes the
 * surrounding colour down unchanged.
 */
package stylemetrics

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import runtime.RuntimeComposer
import styles.ComponentStyle

/** Values read off a [ComponentStyle]. */
object StyleMetrics {
    /** The local content colour a styled container provides to what it holds. */
    @JvmField
    val LOCAL_CONTENT_COLOR = runtime.SlotComposer.LocalKey("LocalContentColor", Color.Black)

    @JvmStatic
    fun cornerRadius(style: ComponentStyle): Float = style.cornerRadius

    @JvmStatic
    fun contentAlignment(style: ComponentStyle): Alignment = style.contentAlignment

    /** The content colour to provide: the style's own, else the one already in force. */
    @JvmStatic
    fun providedValue(style: ComponentStyle, composer: RuntimeComposer): Pair<Any, Any?> =
        LOCAL_CONTENT_COLOR to (style.contentColor ?: composer.consume(LOCAL_CONTENT_COLOR))
}
