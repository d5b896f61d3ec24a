/*
 * Success needs both a 2xx status and a channel id: 201 without an id counts as failed.
 */
package app.channel.registration

/** How a channel registration ended: the HTTP [status] and, when it worked, the channel id. */
data class RegistrationResult(val status: Int, val channelId: String?) {
    val isSuccessful: Boolean get() = status in 200..299 && channelId != null
}
