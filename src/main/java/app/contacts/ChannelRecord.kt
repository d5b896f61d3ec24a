/*
 * Wraps a contact's channel data as an email or SMS record; displayName picks the address from the
 * known data types.
 */
package app.contacts

/** One channel of a contact, with what is known of it. */
sealed class ChannelRecord(val data: ContactInfo) {
    /** The address or number the channel is shown under. */
    fun displayName(): String = when (data) {
        is PendingEmailInfo -> data.address
        is RegisteredEmailInfo -> data.address
        is PendingSmsInfo -> data.address
        is RegisteredSmsInfo -> data.address
        else -> data.toString()
    }
}

/**
 * The data's type is not checked, so an email record may hold any ContactInfo.
 */
class EmailChannelRecord(data: ContactInfo) : ChannelRecord(data)

/**
 * Like the email record, this accepts any ContactInfo.
 */
class SmsChannelRecord(data: ContactInfo) : ChannelRecord(data)
