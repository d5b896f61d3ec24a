/*
 * Turns any value into JSON text through the serializer AppConfig holds.
 */
package app.json

import config.AppConfig

/** Writes values as JSON text with the widget's JSON writer (AppConfig.serializer). */
object JsonParser {
    @JvmStatic
    fun toJsonString(value: Any?): String = AppConfig.serializer.toJson(value)
}
