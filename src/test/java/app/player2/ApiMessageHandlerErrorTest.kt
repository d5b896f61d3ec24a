/*
 * Checks the three-element error reply the api message handler sends when the player api throws. A
 * FlutterException passes its code, message and details through unchanged. Any other throwable is
 * reported by its simple class name, its toString, and text giving its cause and stack trace.
 */
package app.player2

import io.flutter.plugin.common.FlutterException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The error reply of the video player's api channel: CommonUtils.errorDetails of what the api threw. */
@RunWith(RobolectricTestRunner::class)
class ApiMessageHandlerErrorTest {
    /**
     * A dynamic proxy implements every PlayerControls method by throwing the given error, so
     * whichever method the handler calls for the message [7] fails; the reply callback fills
     * answer before onMessage returns.
     */
    private fun replyWhenPlayThrows(error: Throwable): List<Any?> {
        val api = Proxy.newProxyInstance(PlayerControls::class.java.classLoader, arrayOf(PlayerControls::class.java)) { _, _, _ ->
            throw error
        } as PlayerControls
        var answer: Any? = null
        ApiMessageHandler(api, 10).onMessage(listOf(7)) { answer = it }
        @Suppress("UNCHECKED_CAST")
        return answer as List<Any?>
    }

    @Test
    fun aFlutterErrorAnswersWithItsCodeMessageAndDetails() {
        assertEquals(listOf("no_player", "No player 7", 7L), replyWhenPlayThrows(FlutterException("no_player", "No player 7", 7L)))
    }

    @Test
    fun anyOtherErrorAnswersWithItsClassTextAndCause() {
        // The cause reads "null" because the IllegalStateException is built without one.
        val reply = replyWhenPlayThrows(IllegalStateException("gone"))
        assertEquals("IllegalStateException", reply[0])
        assertEquals("java.lang.IllegalStateException: gone", reply[1])
        assertTrue((reply[2] as String).startsWith("Cause: null, Stacktrace: java.lang.IllegalStateException: gone"))
    }
}
