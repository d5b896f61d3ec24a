package app.channels

/** A channel registered with the server: its id and the address it is reached at. */
data class ChannelResult(val channelId: String, val url: String)
