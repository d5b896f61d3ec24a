/*
 * Builds an insertion-ordered map of a posted notification for the Dart side.
 */
package app.notifications2

import com.urbanairship.push.PushMessage

/** Gives a posted notification to Dart as a map. */
object NotificationMapper {
    /** The id, the tag when there is one, and the push payload's entries as "extras". */
    @JvmStatic
    fun toMap(message: PushMessage, id: Int, tag: String?): LinkedHashMap<String, Any?> {
        // A LinkedHashMap keeps the keys in the order notificationId, tag, extras.
        val map = LinkedHashMap<String, Any?>()
        map["notificationId"] = id
        if (tag != null) {
            map["tag"] = tag
        }
        // The extras are copied into a new HashMap, so later changes to this map do not reach the
        // message's own extras.
        map["extras"] = HashMap(message.extras)
        return map
    }
}
