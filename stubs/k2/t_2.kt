// Stand-in for k2.t_2, an obfuscated file of Compose UI's text units (an AAR; not published under this
// name): e makes a text size of that many scale-independent pixels.
package k2

import androidx.compose.ui.unit.TextUnit

object t_2 {
    @JvmStatic
    fun e(value: Int): TextUnit = TextUnit(value.toFloat())
}
