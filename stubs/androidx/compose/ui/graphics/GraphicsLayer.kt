// Stand-in for androidx.compose.ui.graphics.graphicsLayer (Compose UI, an AAR): chains a layer
// drawn with the given alpha onto a modifier.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

data class GraphicsLayerElement(val alpha: Float)

fun Modifier.graphicsLayer(alpha: Float = 1f): Modifier = then(GraphicsLayerElement(alpha))
