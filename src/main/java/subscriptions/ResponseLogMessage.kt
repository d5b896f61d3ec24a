/*
 * Same shape as RequestLogMessage, but kind 1 picks the subscription-list wording; every other
 * kind, 0 included, gets the generic line.
 */
package subscriptions

import http.Response

/** The log line of a response to a request made for a channel. */
class ResponseLogMessage(private val channelId: String, private val response: Response, private val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        1 -> "Fetched subscription lists for channel $channelId: $response"
        else -> "Response for channel $channelId: $response"
    }
}
