/*
 * Turns a colour's JSON into one packed ARGB int. The hex string is parsed first, and then the
 * colour's own alpha is scaled by the optional "alpha" factor.
 */
package app.model

import json.JsonException
import json.JsonMap

/** A colour given as "#rrggbb" (or "#aarrggbb") under "hex", with an optional "alpha" from 0 to 1. */
class Color(@JvmField val argb: Int) {
    companion object {
        @JvmStatic
        @Throws(JsonException::class)
        fun fromJson(json: JsonMap): Color {
            val hex = json.opt("hex").getString() ?: throw JsonException("Color needs a 'hex' string", 0)
            val parsed = try {
                android.graphics.Color.parseColor(hex)
            } catch (e: IllegalArgumentException) {
                throw JsonException("Invalid color '$hex'", e)
            }
            // When "alpha" is missing it counts as 1, and values outside 0..1 are clamped, so the
            // product stays within 0..255.
            val alpha = json.opt("alpha").asFloat(1f).coerceIn(0f, 1f)
            // The two alphas multiply and toInt truncates: "#80FF0000" with alpha 0.5 gives 128 ×
            // 0.5 = 64, so argb is 0x40FF0000.
            val a = (android.graphics.Color.alpha(parsed) * alpha).toInt()
            return Color((a shl 24) or (parsed and 0xFFFFFF))
        }
    }
}
