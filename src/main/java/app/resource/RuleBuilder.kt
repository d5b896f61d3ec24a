/*
 * Claims any ByteArray model. Its fetcher hands the array, through converter, to callback.e;
 * converter must be set by then, as the !! throws otherwise.
 */
package app.resource

import app.loader.CompoundAudienceSelector
import app.model.ModelLoader
import com.bumptech.glide.load.data.d_2
import com.bumptech.glide.load.data.e_2

/** Loads byte arrays held in memory, handed on through converter. */
class RuleBuilder(private val converter: CompoundAudienceSelector?) : ModelLoader {
    override fun handles(model: Any): Boolean = model is ByteArray

    override fun buildFetcher(model: Any): e_2 = object : e_2 {
        override fun c(callback: d_2) {
            callback.e(converter!!.convert(model as ByteArray))
        }

        override fun b() {}
    }
}
