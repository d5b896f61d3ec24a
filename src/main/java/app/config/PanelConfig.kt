/*
 * Reads a panel part's style from a loosely typed map, such as parsed JSON, into nullable fields.
 * Each field the map lacks or gives with the wrong type is left null.
 */
package app.config

import app.theme.ThemedColor

/**
 * The style of a panel part such as the page indicator: its colours, where it sits ("top" or
 * "bottom") and the padding added around it, in dp.
 */
data class PanelConfig(
    val activeColor: ThemedColor? = null,
    val inactiveColor: ThemedColor? = null,
    val position: String? = null,
    val paddingStart: Double? = null,
    val paddingTop: Double? = null,
    val paddingEnd: Double? = null,
    val paddingBottom: Double? = null,
) {
    companion object {
        /** The style under [key] in [map] (a map of the fields above), or null when it is missing. */
        fun X(key: String, map: Map<String, Any?>?): PanelConfig? {
            // A missing key, a null map or a value that is not a map all give null, not a style
            // with empty fields.
            val value = map?.get(key) as? Map<*, *> ?: return null
            // Any Number is accepted for the paddings, so 8 becomes 8.0. A colour needs either a
            // plain number or a map with a numeric "light"; a map such as {"dark": 1} gives null.
            return PanelConfig(
                color(value["activeColor"]),
                color(value["inactiveColor"]),
                value["position"] as? String,
                (value["paddingStart"] as? Number)?.toDouble(),
                (value["paddingTop"] as? Number)?.toDouble(),
                (value["paddingEnd"] as? Number)?.toDouble(),
                (value["paddingBottom"] as? Number)?.toDouble(),
            )
        }

        /** An ARGB number, or a map of "light" and optional "dark" ARGB numbers. */
        private fun color(value: Any?): ThemedColor? = when (value) {
            is Number -> ThemedColor(value.toInt())
            is Map<*, *> -> (value["light"] as? Number)?.let { ThemedColor(it.toInt(), (value["dark"] as? Number)?.toInt()) }
            else -> null
        }
    }
}
