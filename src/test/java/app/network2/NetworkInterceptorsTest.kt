/*
 * Sends real requests from an OkHttp client, with MetricsInterceptor added before
 * LoggingInterceptor, to a local MockWebServer, then inspects what the logger collected. Each call
 * adds one log entry for the request and one for the response or failure, so tests can index logs
 * by position. The server starts on a free loopback port before each test and shuts down after it.
 */
package app.network2

import app.http.OneShotRequestBody
import app.metrics.RequestMetrics
import app.network.NetworkLogger
import app.network.json.JsonRequestBodyConverter
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import java.io.IOException
import java.util.UUID

/** The app's OkHttp interceptors, run by a real client against a loopback server. */
class NetworkInterceptorsTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server and an
     * empty log list.
     */
    private val server = MockWebServer()
    private val logs = mutableListOf<String>()

    @Before
    fun start() = server.start(java.net.InetAddress.getLoopbackAddress(), 0)

    @After
    fun stop() = server.shutdown()

    /**
     * Each call builds a new client, but all clients write to the same logs list, so entries from
     * several calls pile up in order.
     */
    private fun client() = OkHttpClient.Builder()
        .addInterceptor(MetricsInterceptor())
        .addInterceptor(LoggingInterceptor(NetworkLogger { logs.add(it) }))
        .build()

    @Test
    fun loggingInterceptorLogsRequestAndResponseAndLeavesTheBodyReadable() {
        server.enqueue(MockResponse().setBody("pong").setHeader("X-Reply", "yes"))
        val body = "ping".toRequestBody("text/plain".toMediaType())
        val response = client().newCall(Request.Builder().url(server.url("/echo")).post(body).build()).execute()
        assertEquals("pong", response.body!!.string())
        // The response body still reads as "pong" after the logger has printed it, so logging does
        // not consume it.
        assertEquals(2, logs.size)
        assertTrue(logs[0].startsWith("REQUEST: POST\nURL: " + server.url("/echo")))
        // The request entry follows the body text with its byte count, which is 4 for "ping".
        assertTrue(logs[0].contains("ping\n(4-byte body)"))
        assertTrue(logs[1].startsWith("RESPONSE: 200 ("))
        assertTrue(logs[1].contains("X-Reply: yes"))
        assertTrue(logs[1].contains("pong"))
    }

    @Test
    fun oneShotAndImageBodiesAreNotRead() {
        repeat(3) { server.enqueue(MockResponse()) }
        val oneShot = OneShotRequestBody("text/plain".toMediaType(), 3, Buffer().writeUtf8("abc"))
        client().newCall(Request.Builder().url(server.url("/a")).post(oneShot).build()).execute().close()
        // The one-shot body is never read for the log, so the server still receives all of "abc".
        assertTrue(logs[0].contains("(one-shot body omitted)"))
        assertEquals("abc", server.takeRequest().body.readUtf8())
        val image = byteArrayOf(1, 2).toRequestBody("image/png".toMediaType())
        client().newCall(Request.Builder().url(server.url("/b")).put(image).build()).execute().close()
        // logs[2] is the second call's request entry, because the first call added a request entry
        // and a response entry.
        assertTrue(logs[2].contains("(encoded image)"))
        client().newCall(Request.Builder().url(server.url("/c")).head().build()).execute().close()
        // logs[5] is the third call's response entry. A HEAD reply carries no body.
        assertTrue(logs[5].contains("(no response body)"))
    }

    @Test
    fun failedRequestIsLoggedAndRethrown() {
        // The server drops the connection at once, so execute throws and the error becomes the
        // last log entry.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        try {
            client().newCall(Request.Builder().url(server.url("/x")).build()).execute()
            fail()
        } catch (expected: IOException) {
        }
        assertTrue(logs.last().startsWith("ERROR: Failed to send request"))
    }

    @Test
    fun metricsInterceptorTimesTrackedRequestsAndStripsTheIdHeader() {
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        val id = UUID.randomUUID()
        // A request counts as tracked only when metrics are registered under its id in this shared
        // map.
        val metrics = RequestMetrics().also { RequestMetrics.metrics[id] = it }
        client().newCall(Request.Builder().url(server.url("/m")).header("seldevel-request-id", id.toString()).build()).execute().close()
        // The id header is removed before the request reaches the server.
        assertNull(server.takeRequest().getHeader("seldevel-request-id"))
        assertNotNull(metrics.startTime)
        assertTrue(!metrics.endTime!!.before(metrics.startTime))
        // An id with no entry is passed over; the request still goes out.
        client().newCall(Request.Builder().url(server.url("/n")).header("seldevel-request-id", UUID.randomUUID().toString()).build()).execute().close()
        assertEquals("/n", server.takeRequest().path)
    }

    @Test
    fun jsonConverterWritesTheAdaptersJson() {
        // Moshi writes the map as compact JSON, and the body carries a UTF-8 JSON content type.
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        val body = JsonRequestBodyConverter(adapter).convert(mapOf("a" to 1))
        assertEquals("application/json; charset=UTF-8", body.contentType().toString())
        val buffer = Buffer()
        body.writeTo(buffer)
        assertEquals("{\"a\":1}", buffer.readUtf8())
    }
}
