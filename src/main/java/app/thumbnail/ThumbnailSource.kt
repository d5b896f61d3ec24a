package app.thumbnail

import android.util.Size
import app.listener.ImageListener
import app.listener.ThumbnailConfig
import app.listener.ThumbnailLoaderFactory
import decoder.ThumbnailDecoder
import resolver.ImageResolver
import host.ThumbnailHost

class ThumbnailSource(private val owner: ThumbnailHost) : ThumbnailLoaderFactory, ThumbnailConfig {
    /**
     * Each call builds a new decoder over the owner's current request options and json map.
     */
    override fun create() = ThumbnailDecoder(ImageDataSource(owner.requestOptions), owner.jsonMap)

    /**
     * Resolves the local path for [url] and its size, keeping the size only when both sides are positive.
     * Returns null when there is no resolver or the url has no resolvable path.
     */
    override fun get(url: String): ImageListener? {
        val resolver = owner.imageResolver ?: return null

        // A url whose resolved uri or path is null yields no listener at all, rather than one
        // without data.
        return resolver.resolveUri(url)?.path?.let { data ->
            ImageListener(data, resolver.resolveSize(url).takeIf { it.width > 0 && it.height > 0 })
        }
    }
}
