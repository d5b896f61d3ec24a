// Stand-in for Jetpack Compose material ripple's node (androidx.compose.material.ripple, an AAR no
// registry here serves), under its shrunk field names: T tells whether the ripple is bounded, V
// gives the alpha values, W is the state layer (made on first use), Z tells whether presses are
// drawn by this node (J0 keeps them) or handed to a0.
package androidx.compose.material.ripple

import androidx.compose.foundation.interaction.PressInteraction
import ripplestate.RippleStateLayer

open class RippleNode(
    @JvmField val T: Boolean,
    @JvmField val V: () -> Any?,
    @JvmField val Z: Boolean,
    @JvmField val a0: PressHandler
) {
    @JvmField
    var W: RippleStateLayer? = null

    /** The presses this node draws, oldest first. */
    val presses = ArrayList<PressInteraction>()

    fun J0(event: PressInteraction) {
        if (event is PressInteraction.Press) presses.add(event)
        if (event is PressInteraction.Release) presses.remove(event.press)
        if (event is PressInteraction.Cancel) presses.remove(event.press)
    }

    /** Takes the presses this node does not draw itself. */
    fun interface PressHandler {
        fun a(event: PressInteraction)
    }
}
