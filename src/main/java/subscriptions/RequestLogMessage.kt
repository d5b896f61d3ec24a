/*
 * The text is built on each invoke, not at construction; kind 0 gives the subscription-list
 * wording, and every other kind gives the generic one.
 */
package subscriptions

import http.Request

/** The log line of a request made for a channel. */
class RequestLogMessage(private val channelId: String, private val request: Request, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "Fetching subscription lists for channel $channelId: $request"
        else -> "Request for channel $channelId: $request"
    }
}
