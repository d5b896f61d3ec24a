package app.contacts

/** One channel of a contact, with what is known of it. */
sealed class ChannelRecord(val data: ContactInfo)

class EmailChannelRecord(data: ContactInfo) : ChannelRecord(data)

class SmsChannelRecord(data: ContactInfo) : ChannelRecord(data)
