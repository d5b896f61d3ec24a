/*
 * Reads an optional long field from a JsonMap, telling a missing field apart from a wrong one.
 */
package app.json

import json.JsonException
import json.JsonMap

/** The number under key as a long; null when absent or JSON null, an error when not a number. */
@Throws(JsonException::class)
fun parseLong(key: String, json: JsonMap): Long? {
    val value = json[key] ?: return null
    if (value.isNull) return null
    val number = value.value as? Number ?: throw JsonException("Invalid long for '$key': $value")
    // A fractional Double such as 2.9 is cut to 2.
    return number.toLong()
}
