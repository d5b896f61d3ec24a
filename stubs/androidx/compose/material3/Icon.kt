// Stand-in for Material 3 Compose's Icon (androidx.compose.material3, an AAR no registry here serves):
// the icon records itself under Emission.root with its painter, spoken description and tint.
package androidx.compose.material3

import androidx.compose.foundation.layout.Emission
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Emission.emit("Icon", modifier, listOf(painter, contentDescription, tint)) {}

@Composable
fun Icon(imageVector: androidx.compose.ui.graphics.vector.ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    Emission.emit("Icon", modifier, listOf(imageVector, contentDescription, tint)) {}
