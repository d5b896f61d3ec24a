/*
 * Parses text with org.json's tokener, then rebuilds the result with plain Java collections. It
 * recurses through nested objects and arrays, and scalars pass through unchanged.
 */
package app.utils

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.util.Hashtable

/** Reads JSON text into plain values: objects as Hashtables, arrays as ArrayLists. */
object JsonParser {
    /**
     * A top-level scalar comes back as itself, and a top-level JSON null comes back as Kotlin
     * null.
     */
    @JvmStatic
    fun parse(text: String): Any? = plain(JSONTokener(text).nextValue())

    /** Reads a JSON object's text into a Hashtable of its members. */
    @JvmStatic
    fun parseMap(text: String): Hashtable<String, Any?> = parse(text) as Hashtable<String, Any?>

    private fun plain(value: Any?): Any? = when (value) {
        is JSONObject -> Hashtable<String, Any?>().also { map ->
            // A Hashtable holds no nulls: a JSON null stays out of the map.
            value.keys().forEach { key -> plain(value.get(key))?.let { map[key] = it } }
        }
        is JSONArray -> ArrayList<Any?>().also { list -> for (i in 0 until value.length()) list.add(plain(value.get(i))) }
        // Inside arrays a JSON null becomes a null element, because ArrayList holds nulls where
        // Hashtable does not: [1,null] gives [1, null].
        JSONObject.NULL -> null
        else -> value
    }
}
