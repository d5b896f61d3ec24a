/*
 * Sealed, so a when over a result needs only the success and failure cases; success always has a
 * drawable, while failure may have none.
 */
package app.request

import android.graphics.drawable.Drawable

/** The outcome of running a [LoadRequest]. */
sealed class LoadResult {
    abstract val drawable: Drawable?
    abstract val request: LoadRequest
}

/** The image loaded: [drawable] is it. */
class LoadSuccess(override val drawable: Drawable, override val request: LoadRequest) : LoadResult()

/** The load failed with [throwable]; [drawable] is the request's error image, if any. */
class LoadFailure(override val drawable: Drawable?, override val request: LoadRequest, val throwable: Throwable) : LoadResult()
