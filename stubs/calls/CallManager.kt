// Stand-in for the calls add-on's manager (the SDK's audio calls, whose engine is not in this build): it keeps the call pushes and missed calls handed to it, as no call engine or call screen takes them here.
package calls

import com.zoho.livechat.android.models.SalesIQChat
import java.util.Hashtable

object CallManager {
    /** The call chats told missed, by chat id, in the order they were told. */
    @JvmField
    val missedCalls = LinkedHashMap<String, SalesIQChat>()

    /** A call chat that went unanswered (after its ring has ended). */
    @JvmStatic
    fun handleMissedCall(chatId: String, chat: SalesIQChat) {
        synchronized(missedCalls) { missedCalls[chatId] = chat }
    }

    /** The call pushes handed on (the chat server's messages about calls), in the order they came. */
    @JvmField
    val callMessages = ArrayList<Hashtable<String, Any>>()

    /** A push about a call, for the call engine. */
    @JvmStatic
    fun processMessage(message: Hashtable<String, Any>) {
        synchronized(callMessages) { callMessages.add(message) }
    }
}
