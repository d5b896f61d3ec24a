/*
 * Returns Any, leaving the type of the stops to each implementation.
 */
package parser

import json.JsonReader

/** Reads an animated value's gradient colour stops from JSON, scaled by scale. */
interface ValueParser {
    fun readColorStops(jsonReader: JsonReader, scale: Float): Any
}
