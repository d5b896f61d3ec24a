/*
 * A two-argument function object whose switchIndex picks its job. With 0 it handles a
 * content-capture node for AndroidContentCaptureManager; any other value forwards a message
 * progress update to MessageRepository. invoke casts outer and captured, so a mismatched type
 * throws ClassCastException.
 */
package contentcapture

import a2.p
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.I0_2
import app.chat3.MessageRepository
import kotlin.jvm.internal.Lambda

class CaptureLambda(
    val switchIndex: Int, val outer: Any?, val captured: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchIndex) {
            0 -> {
                val virtualId = (p1 as Number).toInt()
                val node = p2 as p
                val self = captured as AndroidContentCaptureManager
                val outer = outer as I0_2

                // self.i runs, then self.L.k, and only when outer.b.b(node.g) returns false;
                // otherwise nothing happens and Unit is returned.
                if (!outer.b.b(node.g)) {
                    self.i(virtualId, node)
                    self.L.k(Unit)
                }

                return Unit
            }
            else -> {
                val messageId = p1 as String
                val direction = p2 as Int?
                val outer = outer as MessageRepository
                val self = captured as String

                outer.updateMessageProgress(self, messageId, direction)
                return Unit
            }
        }
    }
}
