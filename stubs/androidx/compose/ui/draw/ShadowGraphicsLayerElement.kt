// Stand-in for androidx.compose.ui.draw.ShadowGraphicsLayerElement (Compose UI, an AAR): the
// modifier element that draws a shadow of the given elevation and shape (and may clip to it).
package androidx.compose.ui.draw

data class ShadowGraphicsLayerElement(
    val elevation: Float,
    val shape: Any,
    val clip: Boolean,
    val ambientColor: Long,
    val spotColor: Long,
)
