package styles

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color

/**
 * How a debugger component is drawn: its background colour, corner radius in dp, border width and
 * colour, where its content sits, and the text colour its content gets.
 */
data class ComponentStyle(
    val background: Color?,
    val cornerRadius: Float,
    val borderWidth: Float,
    val borderColor: Color?,
    val contentAlignment: Alignment,
    val contentColor: Color?,
)
