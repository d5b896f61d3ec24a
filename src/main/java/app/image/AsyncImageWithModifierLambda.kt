/*
 * Recomposition callback that calls AsyncImageWithModifier again with the captured painter, layout
 * arguments and the given composer.
 */
package app.image

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.graphics.TintFilter
import app.layout.ScaleMode
import app.runtime.ComposeRuntime
import coil.compose.AsyncImagePainter
import kotlin.jvm.internal.Lambda

internal class AsyncImageWithModifierLambda(private val modifier: Modifier, private val painter: AsyncImagePainter, private val contentDescription: String, private val alignment: Alignment, private val contentScale: ScaleMode, private val alpha: Float, private val colorFilter: TintFilter?, private val changed: Int) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags are ignored; the captured mask gets its low bit set before
        // passing through updateFlags.
        AsyncImageWithModifier(modifier, painter, contentDescription, alignment, contentScale, alpha, colorFilter, composer, ComposeRuntime.updateFlags(changed or 1))
    }
}
