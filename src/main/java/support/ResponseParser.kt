/*
 * Dispatches on a kind fixed at construction. Only kind 13 is handled; any other kind throws
 * IllegalStateException on the first parse, not when built. The headers are never read.
 */
package support

import org.json.JSONObject

/**
 * Turns a response body into the value the caller wants; [kind] says which. Kind 13 reads the
 * ids of a channel's subscription lists ("list_ids") from a successful response.
 */
class ResponseParser(private val kind: Int) {
    fun parse(status: Int, headers: Map<String, String>, body: String?): Any? = when (kind) {
        13 -> {
            // A status outside 200..299, such as 404, or a missing body gives null rather than an
            // empty set.
            if (status !in 200..299 || body == null) {
                null
            } else {
                val ids = JSONObject(body).optJSONArray("list_ids")
                // LinkedHashSet keeps array order and drops repeats: ["a","b","a"] gives {a, b}. A
                // body without list_ids gives an empty set.
                val result = LinkedHashSet<String>()
                if (ids != null) {
                    for (i in 0 until ids.length()) {
                        result.add(ids.getString(i))
                    }
                }
                result
            }
        }
        else -> throw IllegalStateException("Unknown response kind: $kind")
    }
}
