package app.support2

import com.google.gson.Gson
import com.google.gson.JsonElement

/** Reads the JSON element as the type; null when it does not fit the type. */
fun <T> Gson.parseJsonElement(element: JsonElement, type: Class<T>): T? =
    runCatching { fromJson(element, type) }.getOrNull()
