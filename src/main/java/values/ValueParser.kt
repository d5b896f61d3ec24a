/*
 * A contract for turning stored text back into a value; may throw JsonException.
 */
package values

import json.JsonException

/** Reads a stored value back from its text; [i] is the stored field's type. */
interface ValueParser {
    @Throws(JsonException::class)
    fun parseField(i: Int, map: LinkedHashMap<*, *>, s: String?): Any?
}
