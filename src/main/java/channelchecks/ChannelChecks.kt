package channelchecks

import app.contacts.ChannelRecord
import app.contacts.RegisteredEmailInfo
import app.contacts.RegisteredSmsInfo

/** Checks on a contact's channels. */
object ChannelChecks {
    /**
     * Whether the channel is confirmed: a registered email with a commercial or transactional
     * opt-in, or a registered number that opted in. Pending channels are not.
     */
    @JvmStatic
    fun isConfirmed(channel: ChannelRecord): Boolean = when (val data = channel.data) {
        is RegisteredEmailInfo -> data.commercialOptedIn != null || data.transactionalOptedIn != null
        is RegisteredSmsInfo -> data.isOptIn
        else -> false
    }
}
