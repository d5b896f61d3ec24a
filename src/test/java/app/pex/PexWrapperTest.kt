/*
 * Covers three roles a PexWrapper takes, depending on what it is built over: a fling decay over a
 * Density, a socket listener over a PexConnection, and a definition registrar over a
 * DefinitionRegistry. The socket test drives the listener through connect, open, messages and
 * close against a recording WebSocket, and reads the connection's state fields after each step.
 * The header test stores the app key through PreferenceAccessor, which needs
 * MobilistenInitProvider set up first.
 */
package app.pex

import androidx.compose.ui.unit.Density
import app.chat2.PreferenceAccessor
import app.keys.ChatComponentKey
import callbacks.ConnectionCallback
import com.zoho.livechat.android.provider.MobilistenInitProvider
import config.ConnectionConfig
import definitions.Definition
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import registry.DefinitionRegistry
import sessions.PexConnection
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PexWrapperTest {

    @Test
    fun flingDecaySlowsToItsTargetAndStops() {
        val decay = PexWrapper(object : Density {
            override fun getDensity() = 2f
        })
        // A positive velocity carries the target past the start, and a negative one of the same
        // size lands the same distance below it.
        val target = decay.getTargetValue(100f, 2000f)
        assertTrue(target > 100f)
        assertEquals(100f - (target - 100f), decay.getTargetValue(100f, -2000f), 0.01f)
        // Starting from 0 at twice the velocity travels farther than the 2000 fling did.
        assertTrue(decay.getTargetValue(0f, 4000f) > target - 100f)
        val duration = decay.getDurationNanos(2000f)
        // At the computed duration the value has reached the target within 0.5 and the velocity
        // has fallen to zero, while a quarter of the way in it is still positive.
        assertEquals(target, decay.getValueFromNanos(duration, 100f, 2000f), 0.5f)
        assertEquals(0f, decay.getVelocityFromNanos(duration, 2000f), 0.01f)
        assertTrue(decay.getVelocityFromNanos(duration / 4, 2000f) > 0f)
    }

    /**
     * Records every text frame in a blocking queue, so the test can wait for an acknowledgement
     * sent from another thread; binary sends report failure.
     */
    private class Socket : WebSocket {
        val sent = LinkedBlockingQueue<String>()

        override fun send(text: String): Boolean = sent.add(text)

        override fun send(bytes: ByteString) = false

        override fun request(): Request = Request.Builder().url("https://localhost/").build()

        override fun queueSize() = 0L

        override fun close(code: Int, reason: String?) = true

        override fun cancel() {}
    }

    @Test
    fun socketMessagesAreAcknowledgedQueuedAndHandedOnWhileOpen() {
        val connection = PexConnection()
        val log = ArrayList<String>()
        connection.callback = ConnectionCallback(connection, 21)
        // The config's log callback appends to log, which is checked after close.
        connection.callback.config = ConnectionConfig { log.add(it) }
        val delivered = LinkedBlockingQueue<String>()
        // Messages are delivered on the dispatcher thread, so a blocking queue with timeouts is
        // used to wait for them.
        connection.callback.messageHandler = messaging.MessageHandler { delivered.add(it) }
        val socket = Socket()
        connection.webSocket = socket
        val listener = PexWrapper(connection)

        // Connect-start followed by open leaves connectionState at 1 and status at 4.
        listener.onConnectStart()
        listener.onOpen()
        assertEquals(1, connection.connectionState)
        assertEquals(4, connection.status)
        connection.reconnectAllowed = true

        // Both array elements are handed on separately, the message with seq 7 is acknowledged as
        // {"s":"7"} on the socket, and reconnectAllowed ends up false.
        listener.onMessage("""[{"seq":7,"mtype":-4,"msg":"bye"},{"mtype":12,"msg":"hi"}]""")
        assertEquals("""{"s":"7"}""", socket.sent.poll(5, TimeUnit.SECONDS))
        assertFalse(connection.reconnectAllowed)
        assertTrue(delivered.poll(5, TimeUnit.SECONDS)!!.contains("bye"))
        assertTrue(delivered.poll(5, TimeUnit.SECONDS)!!.contains("hi"))
        // A lone underscore and text that is not JSON are both dropped without delivery; the 200
        // ms poll below shows nothing more arrives.
        listener.onMessage("_")
        listener.onMessage("not json")
        assertNull(delivered.poll(200, TimeUnit.MILLISECONDS))

        // The dispatcher thread is captured before close, because close clears the field.
        val thread = connection.dispatcherThread!!
        // Close sets connectionState back to 0 and status to 2 and ends the dispatcher thread,
        // which the join then confirms.
        listener.onClose()
        assertEquals(0, connection.connectionState)
        assertEquals(2, connection.status)
        assertNull(connection.dispatcherThread)
        thread.join(5000)
        assertFalse(thread.isAlive)
        assertTrue(log.first().startsWith("connect started"))
        assertTrue(log.any { it.startsWith("WMS | onMessage | msg:[") })
    }

    @Test
    fun connectionHeadersCarryTheAppKeyAndUserAgent() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        PreferenceAccessor.putString(ChatComponentKey.AppKey, "key-1").save(true)
        val connection = PexConnection()
        connection.callback = ConnectionCallback(connection, 21)
        connection.callback.config = ConnectionConfig { }
        connection.settings.userAgent = "agent/1"
        val headers = PexWrapper(connection).getRequestConnectionHeaders()
        assertEquals("key-1", headers["x-appkey"])
        assertEquals("agent/1", headers["User-Agent"])
        // x-pex-bw comes through as "2097152", and nothing in this test sets it.
        assertEquals("2097152", headers["x-pex-bw"])
        assertTrue(headers["X-Pex-Agent"]!!.contains("Android"))
    }

    @Test
    fun definitionsAreRegisteredByTypeAndQualifier() {
        val registry = DefinitionRegistry()
        val wrapper = PexWrapper(registry)
        // Definitions are keyed by class name and qualifier, so the unqualified key is
        // "java.lang.String:" and the third registration replaces the first.
        wrapper.registerDefinition(Definition(String::class.java, null) { "a" })
        wrapper.registerDefinition(Definition(String::class.java, "q") { "b" })
        wrapper.registerDefinition(Definition(String::class.java, null) { "c" })
        assertEquals(2, registry.definitions.size)
        assertEquals("c", registry.definitions["java.lang.String:"]!!.factory())
    }
}
