// Stand-in for Material 3 Compose's Surface (androidx.compose.material3, an AAR no registry here
// serves): a card of a shape and colour that records itself under Emission.root around its content.
package androidx.compose.material3

import androidx.compose.foundation.layout.Emission
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Defaults color to Color.White; Material 3's Surface uses MaterialTheme.colorScheme.surface.
 */
@Composable
fun Surface(modifier: Modifier = Modifier, shape: Shape = RectangleShape, color: Color = Color.White, content: @Composable () -> Unit) =
    Emission.emit("Surface", modifier, listOf(shape, color)) { content() }
