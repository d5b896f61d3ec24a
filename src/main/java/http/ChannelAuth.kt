package http

/** A request authenticated as the channel [channelId]. */
class ChannelAuth(@JvmField val channelId: String)
