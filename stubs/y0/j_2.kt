// Stand-in for y0.j_2, an obfuscated file of Compose UI's zIndex modifier (an AAR; not published under
// this name): a draws the element above siblings of a lower z-index (the modifier records it).
package y0

import androidx.compose.ui.Modifier

data class ZIndex(val zIndex: Float)

object j_2 {
    @JvmStatic
    fun a(modifier: Modifier, zIndex: Float): Modifier = modifier.then(ZIndex(zIndex))
}
