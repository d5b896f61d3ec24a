/*
 * Runs HttpHelper's post, put and get against a MockWebServer and reads back what each request
 * carried. A posted map goes as a JSON body and a header map as headers. Null data goes as an
 * empty body, and get with false adds X-SIQ-Internal-Skip-Access-Token: true. With
 * DebugConfig.isAccountTypeDev on and the cached client cleared, a client from getClient() logs
 * each request and response in full.
 */
package app.chat.net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The chat's HTTP helper: its requests' bodies and headers, and the whole-call log of a development account. */
@RunWith(RobolectricTestRunner::class)
class HttpHelperTest {
    @Test
    fun callsCarryTheirJsonAndHeadersAndADevAccountsCallsAreLoggedWhole() {
        MockWebServer().use { server ->
            repeat(4) { server.enqueue(MockResponse().setBody("ok")) }
            val url = server.url("/api").toString().toHttpUrl()
            // The map {"a" to 1} arrives as the body {"a":1}, and the header map sets X-A to b.
            assertEquals("ok", HttpHelper.readBody(HttpHelper.post(url.newBuilder(), hashMapOf("a" to 1), mapOf("X-A" to "b"), 5000, 0)))
            val post = server.takeRequest()
            assertEquals("{\"a\":1}" to "b", post.body.readUtf8() to post.getHeader("X-A"))
            // No data goes as an empty body; a call without group auth skips the access token.
            HttpHelper.put(url.newBuilder(), null, null, 0, 0).close()
            assertEquals(0L, server.takeRequest().bodySize)
            HttpHelper.get(url.newBuilder(), null, 0, 0, false).close()
            assertEquals("true", server.takeRequest().getHeader("X-SIQ-Internal-Skip-Access-Token"))

            DebugConfig.isAccountTypeDev = true
            // Clearing client makes getClient build its client again while the dev flag is on;
            // finally clears it once more, so later calls do not get the logging client.
            HttpHelper.client = null
            try {
                HttpHelper.getClient().newCall(Request.Builder().url(url).build()).execute().close()
            } finally {
                DebugConfig.isAccountTypeDev = false
                HttpHelper.client = null
            }
            // The log holds a line starting "REQUEST: GET" with the path and one starting
            // "RESPONSE: 200" with the body "ok".
            assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("REQUEST: GET") && it.msg.contains("/api") })
            assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("RESPONSE: 200") && it.msg.contains("ok") })
        }
    }
}
