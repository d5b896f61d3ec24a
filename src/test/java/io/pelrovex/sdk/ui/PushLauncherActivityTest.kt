/*
 * Checks how the push launcher turns a push's extras into a screen. KEY_TYPE picks the target: gif
 * opens the GIF screen, while webView and htmlWebView open the web screen with IS_URL set to true
 * or false. KEY_ATTACHMENT is the URL or HTML passed on. A push missing either key, or of any
 * other type, finishes without starting anything, and when an endpoint is set, opening a push
 * posts an open event.
 */
package io.pelrovex.sdk.ui

import android.content.Intent
import android.util.Base64
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.lib.core.events.PushEvents
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PushLauncherActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The endpoint is global, so it is cleared after each test; otherwise later tests would post
     * to a closed server.
     */
    @After
    fun noEndpoint() = PushEvents.setEndpoint(null)

    private fun push(vararg extras: Pair<String, String>) = Intent(app, PushLauncherActivity::class.java).apply {
        extras.forEach { (key, value) -> putExtra(key, value) }
    }

    @Test
    fun aGifPushOpensTheGifScreenAndReportsTheOpen() {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(200))
            // The mock server's URL is set before the launcher is created, so the open event goes
            // there.
            PushEvents.setEndpoint(server.url("/events").toString())
            val launcher = Robolectric.buildActivity(PushLauncherActivity::class.java,
                push("KEY_TYPE" to "gif", "KEY_ATTACHMENT" to "https://media.invalid/a.gif", "KEY_CALL_2_ACTION" to "https://shop.invalid")).setup().get()
            val started = shadowOf(launcher).nextStartedActivity
            assertEquals(GIFActivity::class.java.name, started.component!!.className)
            // Attachment and call-to-action are passed on under the extra names the GIF screen
            // reads, url and CALL2ACTION.
            assertEquals("https://media.invalid/a.gif", started.getStringExtra("url"))
            assertEquals("https://shop.invalid", started.getStringExtra("CALL2ACTION"))
            assertTrue(launcher.isFinishing)
            // The event is awaited for up to five seconds because it may be sent after setup
            // returns.
            val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
            val body = JSONObject(sent.body.readUtf8())
            assertEquals("open", body.getString("event"))
            // The push's own extras are echoed under push, keyed by their original names.
            assertEquals("gif", body.getJSONObject("push").getString("KEY_TYPE"))
        }
    }

    @Test
    fun webPushesOpenTheWebScreenAsAPageOrAsHtml() {
        val page = Robolectric.buildActivity(PushLauncherActivity::class.java,
            push("KEY_TYPE" to "webView", "KEY_ATTACHMENT" to "https://news.invalid", "KEY_ORIENTATION" to "portrait")).setup().get()
        val pageIntent = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, pageIntent.component!!.className)
        assertEquals(true, pageIntent.getBooleanExtra("IS_URL", false))
        val html = Robolectric.buildActivity(PushLauncherActivity::class.java,
            push("KEY_TYPE" to "htmlWebView", "KEY_ATTACHMENT" to "<p style=\"color:#f00\">100%</p>")).setup().get()
        val htmlIntent = shadowOf(html).nextStartedActivity
        assertEquals(false, htmlIntent.getBooleanExtra("IS_URL", true))
        // The page intent is fed to a real web screen to check that it loads the URL and takes
        // portrait orientation from KEY_ORIENTATION.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, pageIntent).setup().get()
        assertEquals("https://news.invalid", shadowOf(web.webView).lastLoadedUrl)
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, web.requestedOrientation)
        // The HTML is loaded whole, '#' and '%' included.
        val shown = shadowOf(Robolectric.buildActivity(WebViewActivity::class.java, htmlIntent).setup().get().webView).lastLoadData
        // Decoding the base64 payload gives back exactly the HTML string sent in the push.
        assertEquals("base64", shown.encoding)
        assertEquals("<p style=\"color:#f00\">100%</p>", String(Base64.decode(shown.data, Base64.DEFAULT), Charsets.UTF_8))
    }

    @Test
    fun aPushWithoutTypeOrAttachmentOrOfAnUnknownTypeOpensNothing() {
        // A gif type with no attachment starts nothing.
        val bare = Robolectric.buildActivity(PushLauncherActivity::class.java, push("KEY_TYPE" to "gif")).setup().get()
        assertTrue(bare.isFinishing)
        assertNull(shadowOf(bare).nextStartedActivity)
        // audio is not a known type, so nothing starts even with an attachment.
        val unknown = Robolectric.buildActivity(PushLauncherActivity::class.java,
            push("KEY_TYPE" to "audio", "KEY_ATTACHMENT" to "x")).setup().get()
        assertTrue(unknown.isFinishing)
        assertNull(shadowOf(unknown).nextStartedActivity)
    }
}
