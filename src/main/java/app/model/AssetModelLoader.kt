/*
 * Accepts only file uris whose first path segment is android_asset. For those it strips the prefix
 * and asks the factory to build a fetcher for the rest of the path with the stored AssetManager.
 */
package app.model

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Loads file:///android_asset/ uris from the app's assets; kind tags the loader. */
class AssetModelLoader(val kind: Int, private val manager: AssetManager?, private val factory: AssetFetcherFactory) : ModelLoader {
    override fun handles(model: Any): Boolean {
        val uri = model as? Uri ?: return false
        return uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
    }

    override fun buildFetcher(model: Any): e_2 =
        factory.buildAssetFetcher(manager!!, (model as Uri).toString().substring(ASSET_PREFIX_LENGTH))

    private companion object {
        const val ASSET_PREFIX_LENGTH = "file:///android_asset/".length
    }
}
