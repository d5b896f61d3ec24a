/*
 * Shows an image through a painter. AsyncImageContent builds the painter and hands it to onStart.
 * It then runs a collection coroutine in an unconfined scope and gives onState the painter's state
 * when that coroutine ends. After that it sets bitmap filtering and passes on to
 * AsyncImageWithModifier. That second function can also be called alone: it reapplies the scale,
 * alpha and tint to the drawable of whatever state the painter holds at the time. drawableOf is
 * the way both functions reach that drawable.
 */
package app.image

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.continuation.Resumable
import app.graphics.TintFilter
import app.intrinsics.SuspendState
import app.layout.ScaleMode
import app.loader.Loader
import app.request.LoadRequest
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Shows [model] (a [LoadRequest], or the data of one) loaded by [loader]: a painter is made for the
 * request, [onStart] hears of the painter before its loading starts and [onState] of the state the
 * load ends in. The image is then drawn as [AsyncImageWithModifier] draws it, with
 * bitmap filtering unless [filterQuality] is 0.
 */
internal fun AsyncImageContent(model: Any, contentDescription: String, loader: Loader, modifier: Modifier, onStart: (Any) -> Unit, onState: (Any) -> Unit, alignment: Alignment, contentScale: ScaleMode, alpha: Float, colorFilter: TintFilter?, filterQuality: Int, composer: Composer, changed: Int, changed1: Int) {
    val painter = AsyncImagePainter()
    // A model that is not already a LoadRequest is built into one, with the model itself as its
    // data.
    painter.V.value = model as? LoadRequest ?: LoadRequest.Builder(model).build()
    painter.W.value = loader
    painter.R = contentScale
    // onStart runs only after the values above are set on the painter, and before collection
    // starts.
    onStart(painter)
    // Unconfined starts the collection on the calling thread and keeps it there until its first
    // suspension.
    val scope = CoroutineScope(Dispatchers.Unconfined)
    val completion = object : Resumable {
        override val context: CoroutineContext get() = scope.coroutineContext

        override fun resumeWith(result: Result<Any?>) {
            // A failed collection rethrows here, so onState hears only of collections that end
            // normally.
            result.getOrThrow()
            // With no state yet, onState is not called.
            painter.getState()?.let(onState)
        }
    }
    // A collection that finished without suspending returns at once instead of resuming.
    if (CollectImageCoroutine(painter, null).invoke(scope, completion) !== SuspendState.COROUTINE_SUSPENDED) {
        // A collection that did not suspend is finished here by hand, through the same path a
        // suspended one takes when it resumes.
        completion.resumeWith(Result.success(Unit))
    }
    (drawableOf(painter) as? BitmapDrawable)?.isFilterBitmap = filterQuality != 0
    AsyncImageWithModifier(modifier, painter, contentDescription, alignment, contentScale, alpha, colorFilter, composer, changed)
}

/**
 * Draws [painter] with [contentScale], [alpha] and [colorFilter]: the painter takes the scale, and
 * the drawable of its current state the alpha and the filter.
 */
internal fun AsyncImageWithModifier(modifier: Modifier, painter: AsyncImagePainter, contentDescription: String, alignment: Alignment, contentScale: ScaleMode, alpha: Float, colorFilter: TintFilter?, composer: Composer, changed: Int) {
    painter.R = contentScale
    // With no drawable to change, the call ends once the scale is set.
    val drawable = drawableOf(painter) ?: return
    // Alpha is clamped to 0..1 and then mapped to 0..255. For example, 0.5 gives 127 after
    // truncation and 1.5 gives 255.
    drawable.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
    // A null tint clears any colour filter set earlier.
    drawable.colorFilter = colorFilter?.toColorFilter()
}

private fun drawableOf(painter: AsyncImagePainter): Drawable? {
    // Success, Error and Loading states yield their painter when it is a Drawable; every other
    // state yields null.
    return when (val state = painter.getState()) {
        is AsyncImagePainter.State.Success -> state.painter as? Drawable
        is AsyncImagePainter.State.Error -> state.painter as? Drawable
        is AsyncImagePainter.State.Loading -> state.painter as? Drawable
        else -> null
    }
}
