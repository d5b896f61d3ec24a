/*
 * Holds mutable loading state; the fields start null, and each host gets its own request state.
 */
package host

import resolver.ImageResolver

/** What thumbnails are loaded with: the request's options, its JSON and where images are kept. */
open class ThumbnailHost {
    var requestOptions: Any? = null
    var jsonMap: Any? = null
    var imageResolver: ImageResolver? = null

    var continuation: kotlinx.coroutines.CancellableContinuation<Any>? = null
    val requestState = state.RequestState()
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var viewProvider: app.lifecycle.ViewProvider
}
