/*
 * Reads status strings out of Gson trees, and copies a parsed JSON object member by member into a
 * new r_2's json.
 */
package app.network.adapter

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.r_2

/**
 * The status an "operation" entry of a JSON update tells: the entry itself when it is a string,
 * else its "status" member; an entry that tells none is a "miss".
 */
object JsonStatusExtractor {
    @JvmStatic
    fun extract(operation: JsonElement): String = when {
        // Any primitive counts, so the number 5 gives "5" and true gives "true". JSON null is not
        // a primitive and gives "miss".
        operation.isJsonPrimitive -> operation.asString
        // A "status" that is absent, null, an object or an array falls through to "miss".
        operation.isJsonObject && operation.asJsonObject.get("status")?.isJsonPrimitive == true ->
            operation.asJsonObject.get("status").asString
        else -> "miss"
    }

    /** The JSON object the text holds, member for member; null when the text holds no object. */
    @JvmStatic
    fun parse(text: String): r_2? {
        // Malformed text gives null instead of throwing.
        val element = runCatching { JsonParser.parseString(text) }.getOrNull()
        // Valid JSON that is an array or a primitive also gives null.
        if (element == null || !element.isJsonObject) return null
        return r_2().also { result -> element.asJsonObject.entrySet().forEach { result.json.add(it.key, it.value) } }
    }
}
