/*
 * Holds one colour, the background, inside a ValueHolder built from the argument.
 */
package theme

import androidx.compose.ui.graphics.Color
import runtime.ValueHolder

/** The debugger's colours; [background] holds the Color its floating button and panels are drawn on. */
class DebugTheme(background: Color) {
    val background = ValueHolder(background)
}
