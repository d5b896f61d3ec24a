/*
 * Writes a real 4×4 PNG to a temp file and opens the image viewer activity on it through the
 * message_id, file_path, display_name and time extras. It then checks that the pager's first page
 * ends up showing a bitmap. The image arrives asynchronously, so the test polls the main looper
 * rather than idling it once.
 */
package app.chat.list

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagePagerAdapterTest {
    @Test
    fun theViewersPagerShowsTheChatsImageOnItsPage() {
        val photo = File.createTempFile("photo", ".png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), MobilistenImageViewerActivity::class.java)
            .putExtra("message_id", "m1")
            .putExtra("file_path", photo.path)
            .putExtra("display_name", "Ana")
            .putExtra("time", System.currentTimeMillis())
        val activity = Robolectric.buildActivity(MobilistenImageViewerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // The first page's container is the pager's first child, and the ImageView is that
        // container's first child; a change to the page layout breaks these casts.
        val image = (activity.j0.imagePager.getChildAt(0) as ViewGroup).getChildAt(0) as ImageView
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 s, idling the looper each round so posted results land; if
        // nothing arrives, the assert below fails.
        while (image.drawable !is BitmapDrawable && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(image.drawable is BitmapDrawable)
        assertTrue(activity.t0)
    }
}
