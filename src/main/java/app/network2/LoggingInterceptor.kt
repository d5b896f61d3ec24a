/*
 * Logs each OkHttp call as two blocks through the NetworkLogger's cueLogger: one built from the
 * request before sending and one from the response after it returns. Bodies are rendered as text
 * in their declared charset, falling back to UTF-8. One-shot and image request bodies are replaced
 * by placeholder lines. Send failures are logged as errors and then rethrown, so callers see the
 * original exception.
 */
package app.network2

import app.http.OneShotRequestBody
import app.network.NetworkLogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * An OkHttp [Interceptor] that logs requests and responses.
 */
internal class LoggingInterceptor(private val dataLogcues: NetworkLogger) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val cueLogger = dataLogcues.cueLogger

        var requestLog = StringBuffer()
        NetworkLogger.appendLine(requestLog, "REQUEST: ${request.method}")
        NetworkLogger.appendLine(requestLog, "URL: ${request.url}")
        requestLog.append('\n')
        NetworkLogger.appendHeaders(requestLog, request.headers)
        val body = request.body
        if (body == null) {
            NetworkLogger.appendLine(requestLog, "(no request body)")
        } else if (body is OneShotRequestBody) {
            NetworkLogger.appendLine(requestLog, "(one-shot body omitted)")
        } else if (body.contentType()?.type?.startsWith("image") == true) {
            NetworkLogger.appendLine(requestLog, "(encoded image)")
        } else {
            // The body is written into a separate buffer only for logging, and the request still
            // goes out with its own body.
            val buffer = Buffer()
            body.writeTo(buffer)
            val charset = body.contentType()?.charset() ?: StandardCharsets.UTF_8
            NetworkLogger.appendBody(requestLog, buffer.readString(charset), body.contentLength())
        }

        cueLogger.log(requestLog.toString())

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            // When the exception has no message, toString on the null message logs the text
            // "null".
            dataLogcues.logError("Failed to send request", e.message.toString())
            throw e
        }

        // A fresh buffer keeps the response block separate from the request block that was already
        // logged.
        requestLog = StringBuffer()
        // For example, sent at 1000 and received at 1250 gives 250ms.
        val duration = response.receivedResponseAtMillis - response.sentRequestAtMillis
        NetworkLogger.appendLine(requestLog, "RESPONSE: ${response.code} (${duration}ms)")
        NetworkLogger.appendLine(requestLog, "URL: ${response.request.url}")
        requestLog.append('\n')
        NetworkLogger.appendHeaders(requestLog, response.headers)

        val responseBody = response.body
        if (responseBody != null && response.promisesBody()) {
            val source = responseBody.source()
            // Pulls the entire body into the source's buffer so the clone holds all of it, which
            // means large bodies sit fully in memory.
            source.request(Long.MAX_VALUE)
            // clone so the body remains readable by the caller
            val buffer = source.buffer.clone()
            val charset = responseBody.contentType()?.charset() ?: StandardCharsets.UTF_8
            NetworkLogger.appendBody(requestLog, buffer.readString(charset), responseBody.contentLength())
        } else {
            NetworkLogger.appendLine(requestLog, "(no response body)")
        }

        cueLogger.log(requestLog.toString())

        return response
    }
}
