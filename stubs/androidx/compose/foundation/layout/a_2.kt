// Stand-in for androidx.compose.foundation.layout.a_2, an obfuscated Compose foundation file (an AAR):
// m pads a modifier by the same dp on all sides.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class a_2 private constructor() {
    companion object {
        @JvmStatic
        fun m(modifier: Modifier, all: Int): Modifier = modifier.then(PaddingValues(all.dp, all.dp, all.dp, all.dp))
    }
}
