/*
 * Parses departments from SystemConfig anew on every call, with no cache, so results follow the
 * setting's current value. A missing or malformed setting gives no departments rather than an
 * error.
 */
package app.common

import app.config.SystemConfig
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * The channel's departments, for routing chats and calls: the settings "departments" and
 * "call_departments" (JSON arrays of departments, as the channel gives them).
 */
object DepartmentRepository {
    /** The chat department with this id, or null when the id or the department is unknown. */
    @JvmStatic
    fun getDepartment(id: String?): Channel.Department? {
        if (id == null) return null
        // Only the chat departments are searched, never call_departments; when ids repeat, the
        // first match wins.
        return departments("departments").firstOrNull { it.id == id }
    }

    /** getDepartment, under the name the pre-chat form's event observer calls it by. */
    @JvmStatic
    fun findById(id: String?): Channel.Department? = getDepartment(id)

    /**
     * The departments a conversation may go to: the call departments for a call, else the chat
     * departments; only the one with this name when a name is given, and only the one the
     * conversation's kept chat is routed to when it has one.
     */
    @JvmStatic
    fun getDepartments(name: String?, conversationId: String?, isCall: Boolean): List<Channel.Department>? {
        // With no kept chat or no deptid, routedTo is null and the routing filter is lifted.
        val routedTo = LiveChatUtil.getChatFromConvID(conversationId)?.deptid
        // Both filters apply together: name Sales with routedTo 7 keeps only a department named
        // Sales whose id is 7; the list is never null.
        return departments(if (isCall) "call_departments" else "departments")
            .filter { (name == null || it.name == name) && (routedTo == null || it.id == routedTo) }
    }

    /** The departments under the setting; none when it is unset or not a JSON array. */
    private fun departments(key: String): List<Channel.Department> {
        val raw = SystemConfig.getConfigValue(key, null) ?: return emptyList()
        // Text that is not a JSON array is caught by runCatching and also gives an empty list.
        val array = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { toDepartment(it) }
    }

    /**
     * isNull covers both a missing key and JSON null; other values are coerced, so the number 7
     * becomes "7".
     */
    private fun JSONObject.stringOrNull(name: String): String? = if (isNull(name)) null else optString(name)

    /**
     * optBoolean also accepts the strings true and false; any other value becomes false.
     */
    private fun JSONObject.booleanOrNull(name: String): Boolean? = if (isNull(name)) null else optBoolean(name)

    /**
     * pre_chat_enabled and pre_chat_form fill the dorveNo fields, and status fills isOnline; in
     * the form ids a non-number reads as 0.
     */
    private fun toDepartment(json: JSONObject) = Channel.Department(
        active = json.booleanOrNull("active"),
        imId = json.stringOrNull("im_id"),
        missedChatEnabled = json.booleanOrNull("missed_chat_enabled"),
        name = json.stringOrNull("name"),
        postChatEnabled = json.booleanOrNull("post_chat_enabled"),
        postChatForm = if (json.isNull("post_chat_form")) null else json.optInt("post_chat_form"),
        dorveNoEnabled = json.booleanOrNull("pre_chat_enabled"),
        dorveNoForm = if (json.isNull("pre_chat_form")) null else json.optInt("pre_chat_form"),
        visitorBackEnabled = json.booleanOrNull("visitor_back_enabled"),
        visitorBaseEnabled = json.booleanOrNull("visitor_base_enabled"),
        workHours = json.stringOrNull("work_hours"),
        id = json.stringOrNull("id"),
        isOnline = json.booleanOrNull("status")
    )
}
