/*
 * Builds the debugger's basic pieces: three text styles emitted as Text nodes tagged with a style
 * name, a fixed-size icon box, and a back button whose tap target exists only while visible.
 */
package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Emission
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Text in one of the debugger's styles: [style] names it. */
class StyledText(val text: String, val style: String)

/** The title of a debugger screen. */
fun TitleText(modifier: Modifier = Modifier, text: String) =
    Emission.emit("Text", modifier, listOf(StyledText(text, "title"))) {}

/** The first, main line of a debugger row. */
fun PrimaryText(modifier: Modifier = Modifier, text: String) =
    Emission.emit("Text", modifier, listOf(StyledText(text, "primary"))) {}

/** The second, lesser line of a debugger row. */
fun SecondaryText(modifier: Modifier = Modifier, text: String) =
    Emission.emit("Text", modifier, listOf(StyledText(text, "secondary"))) {}

/** The arrow at the end of a debugger row. */
fun TrailingIcon(modifier: Modifier = Modifier) = Box(modifier.size(24.dp))

/** The debugger's back arrow; shown only while [visible], and [onClick] runs when it is tapped. */
fun BackButton(modifier: Modifier = Modifier, onClick: () -> Unit, visible: Boolean = true) {
    // When hidden nothing is emitted, so the button takes no space and gets no taps.
    if (visible) {
        // 48 dp square, twice the 24 dp box used for the trailing icon.
        Box(modifier.size(48.dp).clickable(onClick = onClick))
    }
}
