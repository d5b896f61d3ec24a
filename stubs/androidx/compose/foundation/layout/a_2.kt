// Stand-in for androidx.compose.foundation.layout.a_2, an obfuscated Compose foundation file (an AAR):
// m pads a modifier by the same dp on all sides, q by each side with defaults.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class a_2 private constructor() {
    companion object {
        @JvmStatic
        fun m(modifier: Modifier, all: Int): Modifier = modifier.then(PaddingValues(all.dp, all.dp, all.dp, all.dp))

        /** The modifier [height] dp tall, for Java callers (d_2.g). */
        @JvmStatic
        fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

        /** Pads by start, top, end and bottom dp; each side whose bit (1 start, 2 top, 4 end, 8 bottom) is set in [defaults] gets none. */
        @JvmStatic
        fun q(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier {
            fun side(value: Float, bit: Int) = Dp(if ((defaults and bit) != 0) 0f else value)
            return modifier.padding(side(start, 1), side(top, 2), side(end, 4), side(bottom, 8))
        }
    }
}
