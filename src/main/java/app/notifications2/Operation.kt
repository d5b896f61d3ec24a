/*
 * Parses one attribute operation and validates it at construction; bad input throws JsonException.
 */
package app.notifications2

import json.JsonException
import json.JsonMap
import json.JsonValue

/** One attribute operation from Dart: "set" a key to a value, or "remove" a key. */
class Operation(json: JsonMap) {
    /**
     * Only exactly "set" or "remove" is accepted, case-sensitively; any other action, or none, is
     * rejected.
     */
    val action: String = json.opt("action").getString()
        ?.takeIf { it == "set" || it == "remove" }
        ?: throw JsonException("Invalid operation action: ${json.opt("action")}")
    val key: String = json.opt("key").getString() ?: throw JsonException("Missing operation key")
    /**
     * value is not checked, so a "remove" may come without one.
     */
    val value: JsonValue = json.opt("value")
}
