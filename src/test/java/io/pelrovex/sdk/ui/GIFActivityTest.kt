/*
 * Checks the GIF screen: how it is started, what it shows and where its buttons lead. start builds
 * the launch intent, which the test takes from the application's started activities and then feeds
 * to a real activity. The call-to-action link opens through an ACTION_VIEW intent only when some
 * activity can handle it, so the first test registers one for https. Without a URL, the screen
 * finishes at once.
 */
package io.pelrovex.sdk.ui

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.elvivel.pathfinder.R

@RunWith(RobolectricTestRunner::class)
class GIFActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launched(url: String?, call2Action: String?): Intent {
        GIFActivity.start(app, url, call2Action)
        // The application is not an activity, so the intent must carry FLAG_ACTIVITY_NEW_TASK,
        // which is checked below.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun theGifScreenShowsThePlaceholderAndItsCallToActionOpensTheLink() {
        val intent = launched("https://media.invalid/a.gif", "https://shop.invalid/offer")
        assertEquals(GIFActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // A browser is there to open the link.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("browser", "browser.Main"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("browser", "browser.Main"),
            android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        val gif = Robolectric.buildActivity(GIFActivity::class.java, intent).setup().get()
        assertEquals("https://media.invalid/a.gif", gif.url)
        // The image view holds the placeholder drawable, identified by the resource it was created
        // from.
        assertEquals(R.drawable.pelrovex_placeholder, shadowOf((gif.imageView as ImageView).drawable).createdFromResId)
        val button = gif.findViewById<Button>(R.id.callToAction)!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        val opened = shadowOf(gif).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://shop.invalid/offer"), opened.data)
        assertEquals(1, ActivityHelper.views(app, GIFActivity::class.java))
        // The close button finishes the screen.
        gif.findViewById<View>(R.id.close)!!.performClick()
        assertTrue(gif.isFinishing)
    }

    @Test
    fun noCallToActionHidesTheButtonAndAnUnopenableLinkStartsNothing() {
        val gif = Robolectric.buildActivity(GIFActivity::class.java, launched("https://media.invalid/a.gif", null)).setup().get()
        assertEquals(View.GONE, gif.findViewById<Button>(R.id.callToAction)!!.visibility)
        // No activity handles the nosuch scheme, so the click starts nothing and does not throw.
        val other = Robolectric.buildActivity(GIFActivity::class.java, launched("https://media.invalid/b.gif", "nosuch://x")).setup().get()
        other.findViewById<Button>(R.id.callToAction)!!.performClick()
        assertNull(shadowOf(other).nextStartedActivity)
    }

    @Test
    fun aLaunchWithoutAUrlFinishes() {
        // The intent carries the call-to-action extra but no url extra, so setup leaves the screen
        // finishing.
        val intent = Intent(app, GIFActivity::class.java).putExtra("CALL2ACTION", "x")
        val gif = Robolectric.buildActivity(GIFActivity::class.java, intent).setup().get()
        assertTrue(gif.isFinishing)
    }
}
