/*
 * Small Kotlin helpers: a null-to-false default, a Result adapter, and jsonMapOf, which keeps the
 * pair order in a LinkedHashMap, lets a repeated key's last value win, and converts every value.
 */
package app.extensions

import app.result.ApiResult

/** The value, with a missing value taken as false. */
fun Boolean?.orFalse(): Boolean = this ?: false

/** A caught outcome as the widget reports it (see app.outcome.toApiResult). */
fun <T> Result<T>.toApiResult(): ApiResult<T> = app.outcome.toApiResult(this)

/**
 * A JSON object of the pairs, for [json.JsonValue.wrap]: a value with a JSON form gives that form,
 * a list gives the list of its values' forms, anything else is wrapped as it is.
 */
fun jsonMapOf(vararg pairs: Pair<String, Any?>): Map<String, json.JsonValue> =
    linkedMapOf(*pairs.map { (key, value) -> key to jsonOf(value) }.toTypedArray())

/**
 * Iterables recurse, so nested lists convert at every depth. A Map is not an Iterable, so it is
 * wrapped as it is.
 */
private fun jsonOf(value: Any?): json.JsonValue = when (value) {
    is json.JsonConvertible -> value.toJsonValue()
    is Iterable<*> -> json.JsonValue.wrap(value.map { jsonOf(it) })
    else -> json.JsonValue.wrap(value)
}
