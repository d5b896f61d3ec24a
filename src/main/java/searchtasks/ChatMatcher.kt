/*
 * An empty query matches every chat; otherwise a chat matches when any of its non-null fields
 * contains the query.
 */
package searchtasks

import com.zoho.livechat.android.models.SalesIQChat

/** Whether a chat matches a search: its question, department or attender name holds the query (any case). */
object ChatMatcher {
    @JvmStatic
    fun matches(chat: SalesIQChat, query: String): Boolean =
        query.isEmpty() || listOf(chat.question, chat.departmentName, chat.attenderName)
            .any { it != null && it.contains(query, ignoreCase = true) }
}
