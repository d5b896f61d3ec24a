/*
 * Converts between JSON text and plain Java collections through org.json, and reads typed objects
 * through Gson. parse recurses through the tokener's tree, and both parse and toJson report
 * failure as JsonParseException.
 */
package json

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import parsing.JsonParseException
import java.util.Hashtable

/** Reads JSON into lists and hashtables, and writes them back. */
object JsonUtil {
    /** An array becomes an ArrayList, an object a Hashtable (null values left out), a scalar itself. */
    @JvmStatic
    @Throws(JsonParseException::class)
    fun parse(text: String?): Any? {
        try {
            // A null text is refused with its own JsonParseException before any tokener is built.
            return convert(JSONTokener(text ?: throw JsonParseException("No JSON")).nextValue())
        } catch (e: JSONException) {
            throw JsonParseException(e.message, e)
        }
    }

    private fun convert(value: Any?): Any? = when (value) {
        is JSONArray -> ArrayList<Any?>().also { list -> for (i in 0 until value.length()) list.add(convert(value.get(i))) }
        is JSONObject -> Hashtable<String, Any?>().also { table ->
            for (key in value.keys()) convert(value.get(key))?.let { table[key] = it }
        }
        // Hashtable can't hold null, so JSON null becomes Kotlin null and the object branch above
        // drops such keys: {"a":null,"b":1} gives a table holding only b. Inside arrays the nulls
        // stay as items.
        JSONObject.NULL -> null
        else -> value
    }

    /**
     * A string alone is quoted; other scalars go through wrap, and a type wrap can't take ends in
     * the throw.
     */
    @JvmStatic
    @Throws(JsonParseException::class)
    fun toJson(value: Any?): String = when (value) {
        is Map<*, *> -> JSONObject(value).toString()
        is Collection<*> -> JSONArray(value).toString()
        is String -> JSONObject.quote(value)
        else -> JSONObject.wrap(value)?.toString() ?: throw JsonParseException("Not a JSON value: $value")
    }
}

/** The JSON text read as the given type; no text, or text that is no such JSON, is null. */
fun <T> com.google.gson.Gson.parseJsonString(json: String?, type: Class<T>): T? =
    try {
        json?.let { fromJson(it, type) }
    } catch (e: com.google.gson.JsonParseException) {
        // Malformed or mismatched JSON gives null instead of an exception, the same as no text.
        null
    }
