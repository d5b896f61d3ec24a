/*
 * A model loader that accepts only local uri schemes and hands building the fetcher to the
 * injected factory.
 */
package app.model

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Loads content, file and android.resource uris through a content resolver. */
class UriModelLoader(private val factory: UriFetcherFactory) : ModelLoader {
    /**
     * A model that is not a Uri, or a Uri with no scheme, gives null, which is not in SCHEMES, so
     * the answer is false.
     */
    override fun handles(model: Any): Boolean = (model as? Uri)?.scheme in SCHEMES

    /**
     * The cast assumes handles returned true; a non-Uri model throws ClassCastException here.
     */
    override fun buildFetcher(model: Any): e_2 = factory.buildUriFetcher(model as Uri)

    private companion object {
        // Scheme matching is exact and case-sensitive.
        val SCHEMES = setOf(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)
    }
}
