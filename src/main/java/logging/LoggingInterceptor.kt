/*
 * logLevel is volatile, so a level set from another thread applies to the next call that is
 * intercepted.
 */
package logging

import app.network.NetworkLogger
import com.zoho.livechat.android.utils.LiveChatUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs the chat's HTTP calls to the widget's log at the level set; with no level the calls go
 * through unlogged. At [LogLevel.BODY] each call is written whole by the app's network logger.
 */
class LoggingInterceptor : Interceptor {
    @Volatile
    var logLevel: LogLevel? = null

    override fun intercept(chain: Interceptor.Chain): Response =
        when (logLevel) {
            // A new network-layer interceptor is built for every call at BODY, with
            // LiveChatUtil.log wrapped as its logger.
            LogLevel.BODY -> app.network2.LoggingInterceptor(NetworkLogger { LiveChatUtil.log(it) }).intercept(chain)
            null -> chain.proceed(chain.request())
        }
}
