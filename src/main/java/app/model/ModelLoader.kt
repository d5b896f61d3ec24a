/*
 * LoaderRegistry tests handles first, and buildFetcher is then called on the loader it chose.
 */
package app.model

import com.bumptech.glide.load.data.e_2

/** Loads the data of one kind of model: handles tells whether it can, buildFetcher makes the fetcher. */
interface ModelLoader {
    fun handles(model: Any): Boolean
    fun buildFetcher(model: Any): e_2
}
