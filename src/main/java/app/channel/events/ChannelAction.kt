package app.channel.events

import timeline.ChannelRecord

/** A channel (an email address or a phone number) of the contact that the visitor picked in a dialog. */
data class ChannelAction(val record: ChannelRecord)
