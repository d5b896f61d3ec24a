/*
 * Recomposition callback that calls AsyncImageContent again with every captured argument and the
 * given composer.
 */
package app.image

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.graphics.TintFilter
import app.layout.ScaleMode
import app.loader.Loader
import app.runtime.ComposeRuntime
import kotlin.jvm.internal.Lambda

internal class AsyncImageContentLambda(private val elapsedRealTimeNanos: Any, private val magnification: String, private val logId: Loader, private val modifier: Modifier, private val mobilistURL: (Any) -> Unit, private val mediaType: (Any) -> Unit, private val alignment: Alignment, private val contentScale: ScaleMode, private val alpha: Float, private val colorFilter: TintFilter?, private val filterQuality: Int, private val changed: Int, private val changed1: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags are ignored; the first captured mask gets its low bit set
        // before passing through updateFlags, and the second passes through unchanged.
        AsyncImageContent(elapsedRealTimeNanos, magnification, logId, modifier, mobilistURL, mediaType, alignment, contentScale, alpha, colorFilter, filterQuality, composer, ComposeRuntime.updateFlags(changed or 1), ComposeRuntime.updateFlags(changed1))
    }
}
