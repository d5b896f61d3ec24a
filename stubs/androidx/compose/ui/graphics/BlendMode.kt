// Stand-in for androidx.compose.ui.graphics's BlendMode, BlendModeColorFilter and RectangleShape
// (Compose UI, an AAR): how a colour is blended over what is drawn, a filter doing it with one colour,
// and the plain rectangle shape.
package androidx.compose.ui.graphics

/**
 * Compose has further modes, Screen and Overlay among them, which are missing here.
 */
enum class BlendMode {
    Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate
}

data class BlendModeColorFilter(val color: Color, val blendMode: BlendMode)

object RectangleShape : Shape
