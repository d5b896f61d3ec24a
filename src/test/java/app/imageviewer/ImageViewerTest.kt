/*
 * Drives the chat image viewer activity under Robolectric and checks what it shows: the toolbar's
 * sender and time, the pager's pages, the transition image, full-screen toggling and sharing. Each
 * test builds the activity from an intent naming one message and its file. A clip rectangle in
 * that intent makes the pager wait for the shared element transition before it gets its adapter.
 * Much of the viewer's work lands on the main looper, so the tests idle it, or poll it in the
 * share test, before asserting.
 */
package app.imageviewer

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import viewutils.TimeFormatter

@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {
    /**
     * Captured once per test instance, so the expected subtitle formats the very value passed in
     * the intent; being the current time, it falls on today, hence the "Today, " prefix checked
     * below.
     */
    private val time = System.currentTimeMillis()

    private fun open(fromThumbnail: Boolean = false): MobilistenImageViewerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MobilistenImageViewerActivity::class.java)
            .putExtra("message_id", "m1")
            .putExtra("file_path", "/data/chat/photo.jpg")
            .putExtra("file_name", "photo.jpg")
            .putExtra("display_name", "Ana")
            .putExtra("time", time)
        // Only the thumbnail path adds the clip rectangle, and its presence is what holds back the
        // pager's adapter in the shared element test.
        if (fromThumbnail) intent.putExtra("clip_rect", Rect(0, 0, 40, 40))
        // setup() takes the activity through create, start and resume, so the toolbar and pager
        // are filled before the helper returns.
        return Robolectric.buildActivity(MobilistenImageViewerActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensOnTheChatImageNamingItsSenderAndTime() {
        val activity = open()
        assertEquals(1, activity.adapter.count)
        assertEquals("Ana", activity.j0.toolbar.title)
        assertEquals("Today, " + TimeFormatter.format(time), activity.j0.toolbar.subtitle)
        assertEquals("photo.jpg", activity.o0)
        assertEquals(View.VISIBLE, activity.j0.transitionImage.visibility)
        // Once the pager shows the image, the transition's image is hidden.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, activity.j0.transitionImage.visibility)
    }

    @Test
    fun fromAThumbnailThePagerWaitsForTheSharedElement() {
        val activity = open(fromThumbnail = true)
        assertNull(activity.j0.imagePager.adapter)
        // Until this call the pager has no adapter; ending the shared element transition by hand
        // attaches the activity's adapter and fills the toolbar.
        SharedElementTransitionListener(activity.window, activity).onTransitionEnd(null)
        assertSame(activity.adapter, activity.j0.imagePager.adapter)
        assertEquals("Ana", activity.j0.toolbar.title)
    }

    @Test
    fun anotherMessagesPageHidesTheTransitionImage() {
        val activity = open()
        // Selecting a page whose arguments carry m2, not the opened m1, hides the transition image
        // without any looper idling.
        PageChangeListener(activity, Bundle().apply { putString("message_id", "m2") }).onPageSelected(0)
        assertEquals(View.GONE, activity.j0.transitionImage.visibility)
    }

    @Test
    fun aTapOnTheImageTogglesFullScreen() {
        val activity = open()
        // Each click flips full screen, and the looper is idled so any posted visibility change
        // has run; INVISIBLE rather than GONE keeps the views' space in the layout.
        activity.j0.imagePager.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.INVISIBLE, activity.j0.toolbar.visibility)
        assertEquals(View.INVISIBLE, activity.j0.overlay.visibility)
        activity.j0.imagePager.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.j0.toolbar.visibility)
        assertEquals(View.VISIBLE, activity.j0.overlay.visibility)
    }

    @Test
    fun theMenuSharesACopyOfTheImageShown() {
        // The image is written once the viewer is open: its transition image decodes no file here.
        val photo = java.io.File.createTempFile("photo", ".jpg").apply { delete() }
        val intent = Intent(RuntimeEnvironment.getApplication(), MobilistenImageViewerActivity::class.java)
            .putExtra("message_id", "m1")
            .putExtra("file_path", photo.path)
            .putExtra("file_name", "holiday.photo.jpg")
        val activity = Robolectric.buildActivity(MobilistenImageViewerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        photo.writeBytes(byteArrayOf(1, 2, 3))
        // The menu action returns false and the chooser shows up later, so the loop below polls
        // for it: every 20 ms it idles the main looper and checks for a started activity, giving
        // up after five seconds.
        assertEquals(false, activity.j0.toolbar.menu.performIdentifierAction(MobilistenImageViewerActivity.MENU_SHARE, 0))
        var chooser: Intent? = null
        val deadline = System.currentTimeMillis() + 5000
        while (chooser == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            chooser = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        }
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        // The shared URI is a content URI with read permission granted, named by the temp file's
        // name rather than the display name holiday.photo.jpg, and reading it back through the
        // content resolver gives the three bytes written after opening.
        assertEquals("content", shared.scheme)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        assertEquals(photo.name, shared.lastPathSegment)
        assertEquals(listOf<Byte>(1, 2, 3), activity.contentResolver.openInputStream(shared)!!.readBytes().toList())
    }

    @Test
    fun aSwipeToTheLeftShowsTheNextImage() {
        val activity = open()
        val next = com.zoho.livechat.android.models.a_2("m2", "b.jpg", "Bo", time, java.io.File("/data/chat/b.jpg"))
        activity.k0.e1.update(activity.k0.F1().value + next)
        ShadowLooper.idleMainLooper()
        val pager = activity.j0.imagePager
        // A drag from x 250 through 150 to 50 moves 200 pixels to the left, which turns the pager
        // to item 1; the toolbar then names Bo and stays visible.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 250f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 50f)) {
            pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100f, 0))
        }
        assertEquals(1, pager.currentItem)
        assertEquals("Bo", activity.j0.toolbar.title)
        assertEquals(View.VISIBLE, activity.j0.toolbar.visibility)
    }
}
