// Stand-in for androidx.compose.foundation's Image (Compose foundation, an AAR): the image records
// itself under Emission.root with its painter, spoken description and how it is scaled.
package androidx.compose.foundation

import androidx.compose.foundation.layout.Emission
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * Takes no alignment, alpha or colorFilter, all of which Compose's Image also accepts.
 */
@Composable
fun Image(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
    Emission.emit("Image", modifier, listOf(painter, contentDescription, contentScale)) {}
