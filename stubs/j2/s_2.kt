// Stand-in for j2.s_2, an obfuscated name of Compose UI's TextOverflow (an AAR; not published under
// this name): its companion a gives the kinds, b the ellipsis.
package j2

import androidx.compose.ui.text.style.TextOverflow

class s_2 private constructor() {
    object Kinds {
        fun b(): TextOverflow = TextOverflow.Ellipsis
    }

    companion object {
        @JvmField
        val a = Kinds
    }
}
