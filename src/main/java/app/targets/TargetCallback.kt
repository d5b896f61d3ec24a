package app.targets

import android.graphics.drawable.Drawable
import app.request.LoadTarget
import coil.compose.AsyncImagePainter

/**
 * The target of a load on behalf of [owner]; [variant] selects the owner's kind. Variant 29: an
 * image painter, which shows the placeholder while loading (the outcome reaches it as the load's
 * result).
 */
class TargetCallback(private val owner: Any, private val variant: Int) : LoadTarget {
    override fun onStart(placeholder: Drawable?) {
        when (variant) {
            29 -> {
                val painter = owner as AsyncImagePainter
                painter.k(AsyncImagePainter.State.Loading(if (placeholder != null) painter.j(placeholder) else null))
            }
            else -> throw IllegalStateException("Unknown target variant $variant")
        }
    }

    override fun onSuccess(result: Drawable) {
        when (variant) {
            29 -> Unit
            else -> throw IllegalStateException("Unknown target variant $variant")
        }
    }

    override fun onError(error: Drawable?) {
        when (variant) {
            29 -> Unit
            else -> throw IllegalStateException("Unknown target variant $variant")
        }
    }
}
