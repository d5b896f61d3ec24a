/*
 * Carries a single opt-in flag and writes it as {"value": true} or {"value": false}.
 */
package app.model

import json.JsonValue

/** What an opt-in rule asks for: whether the user has opted in ([value]). */
data class OptInData(val value: Boolean) {
    fun toJson(): JsonValue = JsonValue.wrap(mapOf("value" to value))
}
