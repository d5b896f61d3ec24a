/*
 * Static helpers append lines to a StringBuffer to build a log entry. Finished text and error
 * reports go through the single CueLogger callback given at construction.
 */
package app.network

import okhttp3.Headers

/**
 * Writes the network log of the app's HTTP client: each request and response is built up as text
 * and handed to [cueLogger]; failures go to [logError].
 */
class NetworkLogger(val cueLogger: CueLogger) {

    /** Takes each finished log entry. */
    fun interface CueLogger {
        fun log(message: String)
    }

    /** Failures are logged through the same logger, marked as errors. */
    fun logError(message: String, detail: String) {
        // For example, logError("timeout", "30s") logs "ERROR: timeout: 30s".
        cueLogger.log("ERROR: $message: $detail")
    }

    companion object {
        @JvmStatic
        fun appendLine(log: StringBuffer, line: String) {
            log.append(line).append('\n')
        }

        /** One "name: value" line per header. */
        @JvmStatic
        fun appendHeaders(log: StringBuffer, headers: Headers) {
            // OkHttp's Headers keeps header order and repeated names, so two Set-Cookie headers
            // give two lines.
            for (i in 0 until headers.size) {
                appendLine(log, "${headers.name(i)}: ${headers.value(i)}")
            }
        }

        /** The body text, then its length in bytes when that is known (-1 is unknown). */
        @JvmStatic
        fun appendBody(log: StringBuffer, body: String, contentLength: Long) {
            appendLine(log, body)
            // Zero is a known length and is printed; only negative lengths are left out.
            if (contentLength >= 0) {
                appendLine(log, "($contentLength-byte body)")
            }
        }
    }
}
