/*
 * A model loader for data: urls. handles checks the model's text prefix, and the fetcher decodes
 * the url through HandlerWrapper and hands the bytes on as a stream.
 */
package app.loader

import app.model.ModelLoader
import com.bumptech.glide.load.data.d_2
import com.bumptech.glide.load.data.e_2
import java.io.ByteArrayInputStream

/** Loads data: urls, decoded by decoder; kind 1 gives the data as a stream. */
class TypeBuilder(private val decoder: HandlerWrapper?, private val kind: Int) : ModelLoader {
    override fun handles(model: Any): Boolean = model.toString().startsWith("data:")

    override fun buildFetcher(model: Any): e_2 = object : e_2 {
        override fun c(callback: d_2) {
            try {
                // decoder must be set. An IllegalArgumentException from a malformed url or bad
                // base64 goes to callback.j instead of escaping c.
                callback.e(ByteArrayInputStream(decoder!!.decode(model.toString())))
            } catch (e: IllegalArgumentException) {
                callback.j(e)
            }
        }

        override fun b() {}
    }
}
