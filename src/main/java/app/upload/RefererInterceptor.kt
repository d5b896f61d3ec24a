/*
 * Adds a fixed Referer header to each request whose encoded path contains "/play" and passes other
 * requests through unchanged; header() replaces any Referer already set.
 */
package app.upload

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class RefererInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val originalRequest = realChain.request()

        val url = originalRequest.url

        // This is a substring match, so a path such as /playlist also qualifies.
        val isPlayUrl = url.encodedPath.contains("/play")

        val builder = originalRequest.newBuilder()

        if (isPlayUrl) builder.header("Referer", "https://iframe.mediadelivery.net/")

        return realChain.proceed(builder.build())
    }
}
