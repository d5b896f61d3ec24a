/*
 * Reads width and height from JSON and keeps each as a string. A string is taken unchanged, and a
 * number is turned into a whole-point string.
 */
package app.model

import json.JsonException
import json.JsonMap

/** A width and a height, each "auto", a percentage such as "50%", or a number of points. */
class ScaledSize(@JvmField val width: String, @JvmField val height: String) {
    companion object {
        @JvmStatic
        @Throws(JsonException::class)
        fun fromJson(json: JsonMap): ScaledSize = ScaledSize(dimension(json, "width"), dimension(json, "height"))

        private fun dimension(json: JsonMap, key: String): String {
            val value = json.opt(key)
            value.getString()?.let { return it }
            // NaN marks a value that is neither a string nor a number, since asDouble falls back
            // to it.
            val points = value.asDouble(Double.NaN)
            if (points.isNaN()) {
                throw JsonException("Size needs '$key' as a string or a number", 0)
            }
            // toInt truncates toward zero, so 12.7 gives "12" and -0.5 gives "0".
            return points.toInt().toString()
        }
    }
}
