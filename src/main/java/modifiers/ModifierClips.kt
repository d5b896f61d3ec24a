/*
 * clip appends a Clip element; because Clip is a data class, clips of equal shapes compare equal.
 */
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** Clipping of content to a shape. */
object ModifierClips {
    data class Clip(val shape: Shape)

    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape): Modifier = modifier.then(Clip(shape))
}
