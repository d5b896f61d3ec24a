/*
 * Turns JSON values into border styles, time zones and experiment results. Missing optional keys
 * become null or empty, while a required key or an unknown zone that fails to check out throws
 * JsonException.
 */
package parsing

import app.model.BorderStyle
import app.model.CornerRadii
import app.model.CornerStyle
import json.JsonException
import json.JsonMap
import json.JsonValue
import java.util.TimeZone

/** Parsers of layout values given as JSON. */
object JsonParsers {
    /**
     * A border: "radius" and "stroke_width" in points, "stroke_color" as given, and per-corner
     * radii under "corner_radius" (which must be a map when present).
     */
    @JvmStatic
    @Throws(JsonException::class)
    fun parseBorder(json: JsonMap): BorderStyle {
        // A value that isn't a number reads as NaN and becomes null, and a number is truncated
        // toward zero: 4.7 gives 4 and -1.5 gives -1.
        val radius = json["radius"]?.let { it.asDouble(Double.NaN).takeUnless(Double::isNaN)?.toInt() }
        val strokeWidth = json["stroke_width"]?.let { it.asDouble(Double.NaN).takeUnless(Double::isNaN)?.toInt() }
        val strokeColor = json["stroke_color"]?.let { CornerStyle(it) }
        // Each absent corner key stays null, so a map with only top_left yields three null
        // corners.
        val corners = json["corner_radius"]?.requireMap()?.let { map ->
            fun corner(key: String) = map[key]?.asDouble(Double.NaN)?.takeUnless(Double::isNaN)?.toInt()
            CornerRadii(corner("top_left"), corner("top_right"), corner("bottom_left"), corner("bottom_right"))
        }
        return BorderStyle(radius, strokeWidth, strokeColor, corners)
    }

    /** A zone named by its ID ("America/New_York"); an unknown ID throws JsonException. */
    @JvmStatic
    @Throws(JsonException::class)
    fun parseTimeZone(value: JsonValue): TimeZone {
        val id = value.requireString()
        // The available IDs are checked first because TimeZone.getTimeZone falls back to GMT for
        // an unknown ID instead of failing.
        if (id !in TimeZone.getAvailableIDs()) throw JsonException("Invalid time zone: $id")
        return TimeZone.getTimeZone(id)
    }

    /** An experiment result: "channel_id", "contact_id", "is_matching" and "reporting_metadata". */
    @JvmStatic
    @Throws(JsonException::class)
    fun parseExperimentResult(json: JsonMap): ExperimentResult = ExperimentResult(
        json.require("channel_id").requireString(),
        json["contact_id"]?.optString(),
        json.require("is_matching").getBoolean(false),
        json["reporting_metadata"]?.requireList()?.list?.map { it.requireMap() } ?: emptyList()
    )
}
