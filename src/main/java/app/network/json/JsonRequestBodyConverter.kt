/*
 * Serializes a value to JSON with a Moshi adapter writing into an Okio buffer, then wraps the
 * written bytes as an OkHttp request body with the UTF-8 JSON media type, serving as a Retrofit
 * body converter.
 */
package app.network.json

import com.squareup.moshi.JsonAdapter as JsonValueAdapter
import com.squareup.moshi.JsonWriter
import okio.Buffer as WriteBuffer
import retrofit2.Converter as BodyConverter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class JsonRequestBodyConverter<T : Any>(private val adapter: JsonValueAdapter<T>) : BodyConverter<T, RequestBody> {

    companion object { val JSON_MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType() }

    override fun convert(value: T): RequestBody {

        val buffer = WriteBuffer()
        val writer = JsonWriter.of(buffer)

        adapter.toJson(writer, value)

        // Reading buffer.size bytes drains the whole buffer, so the body holds exactly what the
        // adapter wrote.
        val json = buffer.readByteArray(buffer.size)

        return json.toRequestBody(JSON_MEDIA_TYPE)
    }
}
