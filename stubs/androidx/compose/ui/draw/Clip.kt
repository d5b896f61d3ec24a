// Stand-in for androidx.compose.ui.draw's clip modifier (Compose UI, an AAR): records the shape the
// content is clipped to.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

data class Clip(val shape: Shape)

fun Modifier.clip(shape: Shape): Modifier = then(Clip(shape))
