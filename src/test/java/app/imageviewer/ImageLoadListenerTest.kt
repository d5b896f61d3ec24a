/*
 * Tests the image-load listener as the image viewer activity and a request holder use it. open
 * starts the activity on a file path with an optional message id and runs it through setup. The
 * listener's image or failure then reaches the transition image view. For a request holder, the
 * listener reports each outcome to the request's callback and sets a loop limit on animated
 * frames. The viewer tests read the activity's t0 flag after each load.
 */
package app.imageviewer

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import animation.FrameAnimationDrawable
import animation.FrameLoader
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import imageload.ImageDataSource
import imagetarget.ImageTarget
import loadcallbacks.LoadCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import requests.ImageRequestHolder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageLoadListenerTest {
    /**
     * The message id defaults to "m1"; passing null leaves the extra empty.
     */
    private fun open(file: File, messageId: String? = "m1"): MobilistenImageViewerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MobilistenImageViewerActivity::class.java)
            .putExtra("message_id", messageId)
            .putExtra("file_path", file.path)
        return Robolectric.buildActivity(MobilistenImageViewerActivity::class.java, intent).setup().get()
    }

    @Test
    fun theViewerShowsTheLoadedImageAndStartsItsTransitionOnce() {
        val file = File.createTempFile("photo", ".png")
        // A real 4x4 PNG is written so that the load at start-up succeeds and yields a
        // BitmapDrawable.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = open(file)
        assertTrue(activity.j0.transitionImage.drawable is BitmapDrawable)
        assertEquals(View.VISIBLE, activity.j0.transitionImage.visibility)
        assertTrue(activity.t0)
        // A second delivery finds the transition started and still reports the load as handled.
        val drawable = BitmapDrawable(activity.resources, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888))
        // Kind 0 ties the listener to the activity, and the drawable it delivers replaces the one
        // shown.
        assertTrue(ImageLoadListener(activity, 0).onResourceReady(drawable, file, null, ImageDataSource.LOCAL, false))
        assertEquals(drawable, activity.j0.transitionImage.drawable)
        assertTrue(activity.t0)
    }

    @Test
    fun theViewerHidesItsTransitionImageWhenTheFileCannotBeLoaded() {
        // With no message the pager selects no page, which would show the transition image again.
        val activity = open(File("/data/chat/missing.jpg"), messageId = null)
        assertEquals(View.GONE, activity.j0.transitionImage.visibility)
        assertFalse(activity.t0)
    }

    @Test
    fun aRequestsCallbackHearsTheOutcomeAndAGifsLoopCountBecomesItsLimit() {
        val outcomes = mutableListOf<Boolean>()
        // Kind 5 ties the listener to the request holder, so each outcome reaches its
        // LoadCallback.
        val listener = ImageLoadListener(ImageRequestHolder(LoadCallback { outcomes += it }), 5)
        val target = object : ImageTarget<Any> {}
        // A failure returns false and reports false to the callback.
        assertFalse(listener.onLoadFailed(null, "url", target, true))
        // The GIF's loop count -1 (none given) plays once, 0 plays without end (-1), n repeats n + 1 times.
        val limits = listOf(-1, 0, 3).map { count ->
            val gif = FrameAnimationDrawable(RuntimeEnvironment.getApplication().resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), FrameLoader(count))
            // Each ready GIF also returns false and reports true, which gives the outcome list
            // false, true, true, true.
            assertFalse(listener.onResourceReady(gif, "url", target, ImageDataSource.REMOTE, true))
            gif.loopLimit
        }
        assertEquals(listOf(1, -1, 4), limits)
        assertEquals(listOf(false, true, true, true), outcomes)
    }
}
