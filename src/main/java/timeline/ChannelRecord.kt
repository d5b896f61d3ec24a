package timeline

/** One channel (an email address or a phone number) associated with the contact. */
open class ChannelRecord
