// Stand-in for Airship Message Center's stored message row (an AAR's Room entity): a() makes the
// message from the row, or null when the row was deleted.
package com.urbanairship.messagecenter

import inbox.InboxMessage
import java.util.Date

class MessageEntity(
    val messageId: String,
    val unread: Boolean,
    val sentDate: Date?,
    val expirationDate: Date?,
    val deleted: Boolean
) {
    fun a(): InboxMessage? {
        if (deleted) return null
        return InboxMessage(messageId, !unread).also {
            it.sentDate = sentDate
            it.expirationDate = expirationDate
        }
    }
}
