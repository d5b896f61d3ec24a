package app.channel.registration

import app.channel.ChannelRegistrationPayload

/** A request to register a channel with [payload]. */
data class RegistrationRequest(val payload: ChannelRegistrationPayload)
