/*
 * Builds a Margin from a JSON map by reading each of the four sides as whole points.
 */
package app.model

import json.JsonMap

/** Space kept around a view, in points; a side not given is 0. */
class Margin(
    @JvmField val top: Int,
    @JvmField val bottom: Int,
    @JvmField val start: Int,
    @JvmField val end: Int,
) {
    companion object {
        /**
         * A missing side takes asInt's default of 0, so {"top": 8} gives top 8 and 0 for the other
         * three sides.
         */
        @JvmStatic
        fun fromJson(json: JsonMap): Margin = Margin(
            json.opt("top").asInt(0),
            json.opt("bottom").asInt(0),
            json.opt("start").asInt(0),
            json.opt("end").asInt(0),
        )
    }
}
