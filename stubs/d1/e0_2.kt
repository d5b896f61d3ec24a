// Stand-in for d1.e0_2, an obfuscated name of Compose UI's Color (an AAR; not published under this
// name): its companion b gives the named colours, h white and f transparent.
package d1

import androidx.compose.ui.graphics.Color

class e0_2 private constructor() {
    object Named {
        fun f(): Color = Color.Transparent

        fun h(): Color = Color.White
    }

    companion object {
        @JvmField
        val b = Named
    }
}
