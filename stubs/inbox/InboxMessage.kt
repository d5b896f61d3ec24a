// Stand-in for a message of Airship's Message Center inbox (an AAR SDK, under a short package name):
// its id and whether it was read, when it was sent and when it expires (null: never); ORDER puts
// the newest sent first.
package inbox

import java.util.Date

class InboxMessage(val id: String, var isRead: Boolean) {
    var sentDate: Date? = null
    var expirationDate: Date? = null

    companion object {
        @JvmField
        val ORDER: Comparator<InboxMessage> = compareByDescending<InboxMessage> { it.sentDate }.thenBy { it.id }
    }
}
