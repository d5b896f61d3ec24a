/*
 * MessageEventLogger.INSTANCE works as a flow collector. It logs each MessageEvent as "> "
 * followed by the event's toString, and anything that is not a MessageEvent fails with
 * ClassCastException.
 */
package app.messagecenter

import com.urbanairship.UALog
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MessageEventLoggerTest {
    private class Opened : MessageEvent() {
        /**
         * A fixed toString makes the logged line known in advance.
         */
        override fun toString() = "Opened(m1)"
    }

    @Test
    fun eachMessageEventIsLoggedAndAnythingElseIsRefused() {
        runBlocking { flowOf(Opened()).collect(MessageEventLogger.INSTANCE) }
        // ShadowLog keeps the line under the logger's tag.
        assertTrue(ShadowLog.getLogsForTag(UALog.TAG).any { it.msg == "> Opened(m1)" })
        assertThrows(ClassCastException::class.java) {
            runBlocking { flowOf<Any>("not an event").collect(MessageEventLogger.INSTANCE) }
        }
    }
}
