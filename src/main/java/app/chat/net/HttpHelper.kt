/*
 * Builds and runs blocking OkHttp requests for GET, JSON POST and PUT, and form POST. Each request
 * method assembles a Request from the caller's HttpUrl.Builder and header map and passes it to
 * execute. execute starts from AppConfig.okHttpClient and, when a positive timeout is given, runs
 * the call on a client derived with that timeout. getClient lazily builds a separate cached client
 * with 30-second timeouts, and readBody turns a Response into text.
 */
package app.chat.net

import java.io.IOException
import java.util.concurrent.TimeUnit

import config.AppConfig

import logging.LogLevel
import logging.LoggingInterceptor

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

object HttpHelper {
    @JvmField
    val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

    @JvmField
    @Volatile
    var client: OkHttpClient? = null

    @JvmStatic
    fun getClient(): OkHttpClient {
        var c = client
        if (c == null) {
            synchronized(this) {
                // Read again inside the lock, so only the first thread to take it builds a client
                // and the others reuse it.
                c = client
                if (c == null) {
                    val builder = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                    // Body-level logging is added only when that system property equals "true" or
                    // the dev account flag is set.
                    if ("true" == System.getProperty("enable_lanlanix_network_logs") || DebugConfig.isAccountTypeDev) {
                        val logging = LoggingInterceptor()
                        logging.logLevel = LogLevel.BODY
                        builder.addInterceptor(logging)
                    }
                    c = builder.build()
                    client = c
                }
            }
        }
        // Non-null here, because it was either read as non-null or assigned inside the lock.
        return c!!
    }

    @JvmStatic
    fun buildJsonBody(data: Map<String, Any>?): RequestBody {
        if (data != null && data.isNotEmpty()) {
            // A non-empty map becomes a JSON object string, so mapOf("a" to 1) gives {"a":1}; a
            // null map takes the same path below as an empty one.
            return JSONObject(data).toString().toRequestBody(JSON_MEDIA_TYPE)
        }
        // No data: send an empty body, not an empty JSON object
        return ByteArray(0).toRequestBody(JSON_MEDIA_TYPE)
    }

    @JvmStatic
    fun addHeaders(requestBuilder: Request.Builder, headers: Map<String, String>?) {
        // addHeader appends, so a name set both here and earlier on the builder is sent twice; a
        // null map adds nothing.
        headers?.forEach { (key, value) -> requestBuilder.addHeader(key, value) } ?: Unit
    }

    @JvmStatic
    @Throws(IOException::class)
    fun get(builder: HttpUrl.Builder, headers: Map<String, String>?, connectTimeout: Int, readTimeout: Int, useGroupAuth: Boolean): Response {
        val request = Request.Builder()
            .url(builder.build())
            .get()
        // Callers passing useGroupAuth=false get this header ahead of their own headers.
        if (!useGroupAuth) {
            request.addHeader("X-SIQ-Internal-Skip-Access-Token", "true")
        }
        addHeaders(request, headers)
        return execute(request.build(), connectTimeout, readTimeout)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun post(builder: HttpUrl.Builder, data: HashMap<String, Any>?, headers: Map<String, String>?, connectTimeout: Int, readTimeout: Int): Response {
        val request = Request.Builder()
            .url(builder.build())
            .post(buildJsonBody(data))
        addHeaders(request, headers)
        return execute(request.build(), connectTimeout, readTimeout)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun postForm(builder: HttpUrl.Builder, params: HashMap<String, String?>): Response {
        val formBuilder = FormBody.Builder()
        for ((key, value) in params) {
            // Entries with null values are dropped rather than sent as empty fields.
            value?.let { formBuilder.add(key, it) }
        }
        val request = Request.Builder()
            .url(builder.build())
            .post(formBuilder.build())
        // Fixed 15000 ms connect and read timeouts, with no caller headers.
        return execute(request.build(), 15000, 15000)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun put(builder: HttpUrl.Builder, data: HashMap<String, Any>?, headers: Map<String, String>?, connectTimeout: Int, readTimeout: Int): Response {
        val request = Request.Builder()
            .url(builder.build())
            .put(buildJsonBody(data))
        addHeaders(request, headers)
        return execute(request.build(), connectTimeout, readTimeout)
    }

    // Timeouts are in milliseconds; zero or less keeps the shared client's setting
    @JvmStatic
    @Throws(IOException::class)
    fun execute(request: Request, connectTimeout: Int, readTimeout: Int): Response {
        var c = AppConfig.okHttpClient
        // A derived client is built only when at least one timeout is positive; with
        // connectTimeout=5000 and readTimeout=0, connect becomes 5 s and read keeps the base
        // client's setting.
        if (connectTimeout > 0 || readTimeout > 0) {
            val builder = c.newBuilder()
            if (connectTimeout > 0) builder.connectTimeout(connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            if (readTimeout > 0) builder.readTimeout(readTimeout.toLong(), TimeUnit.MILLISECONDS)
            c = builder.build()
        }
        // Runs synchronously on the calling thread and throws IOException on network failure; the
        // caller gets the open Response and must close it.
        return c.newCall(request).execute()
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readBody(response: Response): String {
        // string() reads the whole body and closes it; a null body gives an empty string.
        return response.body?.string() ?: ""
    }
}
