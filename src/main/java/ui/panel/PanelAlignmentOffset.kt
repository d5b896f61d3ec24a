package ui.panel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import ui.transitions.PanelTransitions

/** Offset of a sliding panel, computed from its alignment, its size and its padding in pixels. */
class PanelAlignmentOffset(val alignment: PanelAlignment, val widthPx: Int, val heightPx: Int, val offsetType: Int) :
        Lambda<p2.i_2>(1), Function1<p2.k_2, p2.i_2> {
    /**
     * Both offset types give the same result; the type only tells the enter use apart from the
     * exit use.
     */
    override fun invoke(o: p2.k_2): p2.i_2 {
        when (offsetType) {
            0 -> {
                val a = o.a
                // The offset depends on the alignment, the panel size taken from the argument, and
                // the pixel margins, so the panel starts or ends fully beyond its edge.
                val e = PanelTransitions.offsetFor(alignment, a, widthPx, heightPx)
                return p2.i_2(e)
            }
            else -> {
                val a = o.a
                val e = PanelTransitions.offsetFor(alignment, a, widthPx, heightPx)
                return p2.i_2(e)
            }
        }
    }

}
