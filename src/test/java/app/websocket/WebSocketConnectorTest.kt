/*
 * Runs the socket connector against a MockWebServer that serves HTTPS on localhost with a
 * certificate made for each test, and points the shared SocketClient.httpClient at a client that
 * trusts that certificate. Each test enqueues one WebSocket upgrade whose listener keeps the
 * server side socket and queues the text it receives. The connector's connection table and the
 * shared client are reset after each test so nothing carries over. The main test follows one
 * connection through connect, send, a receive through the keep-alive worker, and disconnect,
 * checking the handler events and the connectivity flag along the way.
 */
package app.websocket

import com.zoho.messenger.api.WebSocketKeepAliveWorker
import configs.DepartmentClickListener
import connecting.ConnectHandler
import errors.ConfigurationException
import messaging.MessageHandler
import network.ConnectivityChecker
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import socket.ConnectionUnavailableException
import socket.SocketClient
import socket.SocketRequest
import java.net.InetAddress
import java.util.Hashtable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The socket connector against a TLS socket server on the loopback address. */
@RunWith(RobolectricTestRunner::class)
class WebSocketConnectorTest {
    private val server = MockWebServer()
    private val serverReceived = LinkedBlockingQueue<String>()
    private var serverSocket: WebSocket? = null
    /**
     * Counted down when the server accepts the upgrade; the test waits on it before the server
     * sends anything.
     */
    private val opened = CountDownLatch(1)

    @Before
    fun start() {
        // The subject alternative name must match the host the client dials, localhost, or
        // hostname verification fails.
        val localhost = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        val serverCerts = HandshakeCertificates.Builder().heldCertificate(localhost).build()
        val clientCerts = HandshakeCertificates.Builder().addTrustedCertificate(localhost.certificate).build()
        // false serves TLS directly instead of through a CONNECT tunnel.
        server.useHttps(serverCerts.sslSocketFactory(), false)
        // Port 0 lets the system pick a free port, read back later as server.port.
        server.start(InetAddress.getByName("localhost"), 0)
        // The shared client is replaced so that connections trust this certificate; stop() puts
        // back a default client.
        SocketClient.httpClient = OkHttpClient.Builder()
            .sslSocketFactory(clientCerts.sslSocketFactory(), clientCerts.trustManager).build()
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                serverSocket = webSocket
                opened.countDown()
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                serverReceived.add(text)
            }

            // Answering the close with the same code completes the closing handshake, so the
            // client side sees the socket close.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }
        }))
    }

    @After
    fun stop() {
        // Connections are kept in a shared table keyed by id; clearing it keeps one test's c1 out
        // of the next test.
        WebSocketConnector.connections.clear()
        SocketClient.httpClient = OkHttpClient()
        server.shutdown()
    }

    /**
     * Polls every 10 ms for up to five seconds and fails the test on timeout, for state that
     * changes after connect has returned.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out")
            Thread.sleep(10)
        }
    }

    @Test
    fun connectSendReceiveAndDisconnect() {
        val connection = WebSocketConnector.getOrCreateConnection("c1")
        connection.config = DepartmentClickListener("example.test", "acme")
        // Aims the connection at the mock server's port.
        connection.hostOverride = "localhost:${server.port}"
        WebSocketConnector.subscribe("c1")
        val events = mutableListOf<String>()
        val received = LinkedBlockingQueue<String>()
        val handler = object : ConnectHandler {
            override fun onConnect() { synchronized(events) { events.add("connect") } }
            override fun onDisconnect() { synchronized(events) { events.add("disconnect") } }
        }
        // Extra headers travel on the upgrade request, as the X-App check below shows.
        WebSocketConnector.connect("c1", "tok", handler, MessageHandler { received.add(it) }, Hashtable(mapOf("X-App" to "1")))
        waitFor { WebSocketConnector.isConnected("c1") }
        assertTrue(ConnectivityChecker.isConnected())
        val upgrade = server.takeRequest()
        // The token travels as a query parameter on the upgrade path.
        assertEquals("/pconnect?token=tok", upgrade.path)
        assertEquals("1", upgrade.getHeader("X-App"))

        WebSocketConnector.send("c1", SocketRequest("hi"))
        // A sent request arrives as JSON with the body and a headers object that includes a mobile
        // flag set to the string "true".
        val sent = JSONObject(serverReceived.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("hi", sent.getString("body"))
        assertEquals("true", sent.getJSONObject("headers").getString("X-PEX-MOBILE"))

        // The keep-alive work reads the socket and dispatches its messages until it ends.
        val latch = CountDownLatch(2)
        val worker = WebSocketKeepAliveWorker("c1")
        Thread(LatchedTask(worker, connection, latch, 0)).start()
        Thread(LatchedTask(worker, connection, latch, 1)).start()
        // Waiting for the server side to open ensures serverSocket is set before it sends.
        assertTrue(opened.await(5, TimeUnit.SECONDS))
        serverSocket!!.send("welcome")
        assertEquals("welcome", received.poll(5, TimeUnit.SECONDS))

        // Disconnect must end both keep-alive tasks, mark the connection closed, clear the
        // connectivity flag and fire onDisconnect once, after onConnect.
        WebSocketConnector.disconnect("c1")
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertFalse(WebSocketConnector.isConnected("c1"))
        assertFalse(ConnectivityChecker.isConnected())
        assertEquals(listOf("connect", "disconnect"), synchronized(events) { events.toList() })
    }

    @Test
    fun connectWithoutDomainIsRefusedAndSendNeedsAnOpenConnection() {
        try {
            // c2 was never given a config, and connect refuses it.
            WebSocketConnector.connect("c2", "tok", null, null, Hashtable<String, String>())
            fail()
        } catch (expected: ConfigurationException) {
        }
        try {
            WebSocketConnector.send("c2", SocketRequest("x"))
            fail()
        } catch (expected: ConnectionUnavailableException) {
        }
        // Null and unknown ids are answered with null or false rather than an exception.
        assertNull(WebSocketConnector.getOrCreateConnection(null))
        assertFalse(WebSocketConnector.isConnected(null))
        assertFalse(WebSocketConnector.isConnected("unknown"))
    }
}
