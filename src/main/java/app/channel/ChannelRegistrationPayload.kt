package app.channel

/** What is sent to register or update a channel: its type and the fields to set. */
data class ChannelRegistrationPayload(val channelType: String, val fields: Map<String, Any?>)
