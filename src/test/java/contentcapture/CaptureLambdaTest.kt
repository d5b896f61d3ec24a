/*
 * Checks that a capture lambda ignores a value tagged 7, which was added to the view beforehand,
 * and leaves L's tryReceive failing. For a new value it stores the value in the manager's appeared
 * map under the given key 6, after which tryReceive on L succeeds.
 */
package contentcapture

import a2.p
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.contentcapture.CaptureNode
import androidx.compose.ui.contentcapture.CaptureOwner
import androidx.compose.ui.contentcapture.CaptureSemanticsOwner
import androidx.compose.ui.platform.I0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CaptureLambdaTest {
    @Test
    fun keepsOnlyNodesNotReportedYetAndWakesTheSender() {
        val manager = AndroidContentCaptureManager(CaptureOwner(CaptureSemanticsOwner(CaptureNode(1))))
        val view = I0_2().apply { b.add(7) }
        val appear = CaptureLambda(0, view, manager)
        // 7 is already held by the view, so this call records nothing.
        appear(5, p(7, "known"))
        assertTrue(manager.L.tryReceive().isFailure)
        appear(6, p(8, "new"))
        assertEquals(mapOf(6 to "new"), manager.appeared.mapValues { it.value.contentDescription })
        assertTrue(manager.L.tryReceive().isSuccess)
    }
}
