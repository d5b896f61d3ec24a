/*
 * Turns an AssetManager and an asset path into the e_2 that AssetModelLoader returns.
 */
package app.model

import android.content.res.AssetManager
import com.bumptech.glide.load.data.e_2

/** Makes the fetcher of an asset path. */
interface AssetFetcherFactory {
    fun buildAssetFetcher(manager: AssetManager, path: String): e_2
}
