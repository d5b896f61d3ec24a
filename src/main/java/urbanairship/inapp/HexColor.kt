/*
 * Turns an RGB integer into a "#"-prefixed hex color string wrapped in g_2; equality and hashing
 * depend only on that integer.
 */
package urbanairship.inapp

import zc.f_2
import zc.g_2

class HexColor(val rgb: Int) : f_2 {
    override fun a(): g_2 {
        val sb: StringBuilder = StringBuilder("#")
        sb.append(Integer.toHexString(rgb))
        // Pads with trailing zeros to nine characters, e.g. rgb 255 gives "#ff", then "#ff000000".
        while (sb.length < COLOR_LENGTH) {
            sb.append("0")
        }
        val json: g_2 = g_2.L(sb.toString())
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val c = other?.javaClass
        // Requires the exact class, so subclass instances never compare equal.
        if (HexColor::class.java != c) return false

        val that: HexColor = other as HexColor
        return rgb == that.rgb
    }

    override fun hashCode(): Int {
        return rgb.hashCode()
    }

    override fun toString(): String {
        val s: String = a().D(false)
        return s
    }

    companion object {
        private const val COLOR_LENGTH: Int = 9
    }
}
