// Stand-in for the calls add-on's manager (the SDK's audio calls, whose engine is not in this build): it keeps the missed calls handed to it, as no call screen takes them here.
package calls

import com.zoho.livechat.android.models.SalesIQChat

object CallManager {
    /** The call chats told missed, by chat id, in the order they were told. */
    @JvmField
    val missedCalls = LinkedHashMap<String, SalesIQChat>()

    /** A call chat that went unanswered (after its ring has ended). */
    @JvmStatic
    fun handleMissedCall(chatId: String, chat: SalesIQChat) {
        synchronized(missedCalls) { missedCalls[chatId] = chat }
    }
}
