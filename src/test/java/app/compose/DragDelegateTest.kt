/*
 * Checks snapOffset with anchors at 0 and 100 and the offset at 30.
 */
package app.compose

import androidx.compose.foundation.gestures.DraggableAnchors
import org.junit.Assert.assertEquals
import org.junit.Test

class DragDelegateTest {

    /** A fast release snaps on to the next anchor; a slow one short of the threshold goes back. */
    @Test
    fun snapOffsetIsTheDistanceToTheChosenAnchor() {
        val controller = DragController(DraggableAnchors(mapOf<Any?, Float>("closed" to 0f, "open" to 100f)))
        controller.offset = 30f
        // The positional threshold is half the distance between anchors, 50 here, and the velocity
        // threshold is 500. At 2000, above 500, the target is the next anchor, 100 minus 30 giving
        // 70; at 100, below 500, 30 is short of 50, so it goes back to 0, giving minus 30.
        val delegate = DragDelegate(controller, { distance: Float -> distance / 2 }, { 500f })
        assertEquals(70f, delegate.snapOffset(2000f), 0f)
        assertEquals(-30f, delegate.snapOffset(100f), 0f)
    }
}
