package us.zoom.proguard

/**
 * Writes the notices of a chat (such as "you approved this user's request to join"): adds one, or
 * updates the one of the message; whether it was written. type tells the kind of notice.
 */
interface ChatInfoRepository {
    fun addEventMessage(type: Int, groupId: String, msgId: String, jid: String?, time: Long, serverTime: Long, prevMsgTime: Long, text: String): Boolean
    fun updateEventMessage(type: Int, groupId: String, msgId: String, jid: String?, time: Long, serverTime: Long, prevMsgTime: Long, text: String): Boolean
}
