// Stand-in for k2.h_2, an obfuscated name of Compose UI's Dp (an AAR; not published under this name):
// k makes a length of that many density-independent pixels.
package k2

import androidx.compose.ui.unit.Dp

object h_2 {
    @JvmStatic
    fun k(value: Int): Dp = Dp(value.toFloat())
}
