// Stand-in for androidx.compose.foundation.layout's heightIn modifier (Compose foundation, an AAR):
// it records the least and most height an element may take (NaN for no bound).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

data class HeightIn(val min: Dp, val max: Dp)

fun Modifier.heightIn(min: Dp = Dp(Float.NaN), max: Dp = Dp(Float.NaN)): Modifier = then(HeightIn(min, max))
