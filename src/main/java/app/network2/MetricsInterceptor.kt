/*
 * Stamps start and end times on the RequestMetrics entry named by the request's
 * seldevel-request-id header, one on each side of the call down the chain. The header is removed
 * before the request is sent.
 */
package app.network2

import app.metrics.RequestMetrics
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.Date
import java.util.UUID

internal class MetricsInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestId = request.header("seldevel-request-id")
        val requestBuilder = request.newBuilder().method(request.method, request.body)
        requestBuilder.removeHeader("seldevel-request-id")

        val startTimeMetrics: Date = Date()
        if (requestId != null) {
            // UUID.fromString throws IllegalArgumentException on a malformed id. An id with no
            // metrics entry is skipped by the safe call.
            RequestMetrics.metrics[UUID.fromString(requestId)]?.startTime = startTimeMetrics
        }

        val response: Response = chain.proceed(requestBuilder.build())

        val endTimeMetrics: Date = Date()
        if (requestId != null) {
            RequestMetrics.metrics[UUID.fromString(requestId)]?.endTime = endTimeMetrics
        }

        return response
    }
}
