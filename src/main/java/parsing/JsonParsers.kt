package parsing

import app.model.BorderStyle
import app.model.CornerRadii
import app.model.CornerStyle
import json.JsonException
import json.JsonMap

/** Parsers of layout values given as JSON. */
object JsonParsers {
    /**
     * A border: "radius" and "stroke_width" in points, "stroke_color" as given, and per-corner
     * radii under "corner_radius" (which must be a map when present).
     */
    @JvmStatic
    @Throws(JsonException::class)
    fun parseBorder(json: JsonMap): BorderStyle {
        val radius = json["radius"]?.let { it.asDouble(Double.NaN).takeUnless(Double::isNaN)?.toInt() }
        val strokeWidth = json["stroke_width"]?.let { it.asDouble(Double.NaN).takeUnless(Double::isNaN)?.toInt() }
        val strokeColor = json["stroke_color"]?.let { CornerStyle(it) }
        val corners = json["corner_radius"]?.requireMap()?.let { map ->
            fun corner(key: String) = map[key]?.asDouble(Double.NaN)?.takeUnless(Double::isNaN)?.toInt()
            CornerRadii(corner("top_left"), corner("top_right"), corner("bottom_left"), corner("bottom_right"))
        }
        return BorderStyle(radius, strokeWidth, strokeColor, corners)
    }
}
