// Stand-in for Material 3 Compose's Text and Divider (androidx.compose.material3, an AAR no registry
// here serves): each records itself, with its text or thickness and colour, under Emission.root.
package androidx.compose.material3

import androidx.compose.foundation.layout.Emission
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalContentColor.current,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = TextStyle.Default,
) = Emission.emit("Text", modifier, listOf(text, color, fontSize, fontWeight, overflow, maxLines, style)) {}

/**
 * The default colour here is the content colour at 12% alpha, while Material 3 takes a divider's
 * colour from the theme's outline variant.
 */
fun Divider(modifier: Modifier = Modifier, thickness: Dp = Dp(1f), color: Color = LocalContentColor.current.copy(alpha = 0.12f)) =
    Emission.emit("Divider", modifier, listOf(thickness, color)) {}
