/*
 * Supplies fetchers for the uris that UriModelLoader has accepted by scheme.
 */
package app.model

import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Makes the fetcher of a local uri. */
interface UriFetcherFactory {
    fun buildUriFetcher(uri: Uri): e_2
}
