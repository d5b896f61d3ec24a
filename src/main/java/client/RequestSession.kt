/*
 * Sends one request over HttpURLConnection and returns its status, body, first header values and
 * the parser's result; the connection is always disconnected, even when a step throws.
 */
package client

import http.Request
import http.Response
import support.ResponseParser
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs requests for the app: adds the app's key and the channel's id as headers, and parses the
 * body with the given parser.
 */
class RequestSession(private val appKey: String) {
    fun execute(request: Request, parser: ResponseParser): Response {
        val connection = URL(request.url.toString()).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = request.method
            // The request's own headers are set after these, so one with the same name replaces
            // the key or channel header.
            connection.setRequestProperty("X-UA-App-Key", appKey)
            request.auth?.let { connection.setRequestProperty("X-UA-Channel-ID", it.channelId) }
            for ((name, value) in request.headers) {
                connection.setRequestProperty(name, value)
            }
            if (request.body != null) {
                connection.doOutput = true
                // Written as UTF-8 bytes; without a body no output stream is opened.
                connection.outputStream.use { it.write(request.body.toByteArray()) }
            }
            val status = connection.responseCode
            // From 400 up the error stream is read; it can be null, which leaves body null.
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            val body = stream?.bufferedReader()?.use { it.readText() }
            val headers = LinkedHashMap<String, String>()
            for ((name, values) in connection.headerFields) {
                // Skips the status line's null name and any empty value list, and keeps only each
                // header's first value.
                if (name != null && values.isNotEmpty()) headers[name] = values[0]
            }
            return Response(status, body, headers, parser.parse(status, headers, body))
        } finally {
            connection.disconnect()
        }
    }
}
