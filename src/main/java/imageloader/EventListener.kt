/*
 * A single-method interface, so a Kotlin lambda can serve as the listener.
 */
package imageloader

import request.ImageRequest

/** Told as a request is served from the memory cache. */
fun interface EventListener {
    fun onMemoryCacheHit(request: ImageRequest)
}
