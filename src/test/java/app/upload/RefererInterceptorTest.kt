/*
 * Checks which requests the Referer interceptor rewrites by running real OkHttp calls. The last
 * interceptor returns an empty 200 response and records the request exactly as the interceptor
 * under test passed it on.
 */
package app.upload

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RefererInterceptorTest {
    private fun refererSentFor(url: String, referer: String? = null): String? {
        var seen: Request? = null
        // The last interceptor answers in place of the network and records what reached it.
        val answer = Interceptor { chain ->
            seen = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body("".toResponseBody()).build()
        }
        // Application interceptors run in the order added, so the recorder sees the request after
        // RefererInterceptor has handled it.
        val client = OkHttpClient.Builder().addInterceptor(RefererInterceptor()).addInterceptor(answer).build()
        val request = Request.Builder().url(url).apply { referer?.let { header("Referer", it) } }.build()
        client.newCall(request).execute().close()
        // Several Referer values are joined into one string and none gives null, so a request left
        // alone is told apart from one given an empty header.
        return seen!!.headers("Referer").let { if (it.isEmpty()) null else it.joinToString() }
    }

    @Test
    fun playRequestsGetTheEmbedRefererAndOthersAreLeftAlone() {
        // A path with a play segment has its existing Referer replaced by the fixed embed value,
        // not joined by a second one.
        assertEquals("https://iframe.mediadelivery.net/", refererSentFor("https://video.example/library/1/play/abc", "https://a/"))
        assertNull(refererSentFor("https://video.example/library/1/videos/abc"))
    }
}
