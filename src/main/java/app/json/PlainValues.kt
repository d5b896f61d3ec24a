/*
 * Turns a Gson tree into plain Kotlin values, recursing through objects and arrays.
 */
package app.json

import com.google.gson.JsonElement

/** A JSON element as plain values: strings, booleans, numbers, lists and maps; JSON null is null. */
fun toPlainValue(element: JsonElement?): Any? = when {
    element == null || element.isJsonNull -> null
    // A LinkedHashMap keeps the object's keys in their order.
    element.isJsonObject -> element.asJsonObject.entrySet().associateTo(LinkedHashMap()) { it.key to toPlainValue(it.value) }
    element.isJsonArray -> element.asJsonArray.map { toPlainValue(it) }
    element.asJsonPrimitive.isBoolean -> element.asBoolean
    // The number stays the Number Gson gives, not a fixed type.
    element.asJsonPrimitive.isNumber -> element.asNumber
    else -> element.asString
}
