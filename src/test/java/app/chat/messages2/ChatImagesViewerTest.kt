/*
 * Checks that the image viewer activity, opened with a chat id, message id, file path and time,
 * pages only through that chat's image messages that have a local file. The list runs newest
 * first, and the pager opens on the image named in the intent. The messages are saved through
 * MessagesLocalDataSource before the activity is built. The adapter fills after setup() returns,
 * so the test polls the main looper until it does.
 */
package app.chat.messages2

import android.content.Intent
import app.messages.datasource.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The image viewer opened from a chat pages through the chat's images kept on the device (LoadImageMessagesJob). */
@RunWith(RobolectricTestRunner::class)
class ChatImagesViewerTest {
    @Test
    fun openedFromAChatTheViewerPagesThroughItsDownloadedImages() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // Builds an Image message in chat "chid-9"; when downloaded is true it writes a small file
        // into the cache and records its path as localFilePath, which is all that separates p1 and
        // p2 from p3.
        fun image(id: String, time: Long, downloaded: Boolean) = Message("chid-9", id, null, Message.e_2.Sent, time).apply {
            messageType = Message.MessageType.Image
            attachment = Message.Attachment("image", null, null, 5L, "$id.png", "image/png")
            senderName = "Ana"
            extras = Message.Extras(null, null, 5L, -1L, null, entities.MessageExtrasType.Attachment).apply {
                if (downloaded) localFilePath = File(app.cacheDir, "$id.png").apply { writeText("png") }.path
            }
        }
        val store = MessagesLocalDataSource()
        // Four messages: p1 at 1000, p2 at 2000, p3 at 3000 with no file, and the text t1 at 1500;
        // only p1 and p2 may reach the adapter.
        listOf(image("p1", 1000L, true), image("p2", 2000L, true), image("p3", 3000L, false),
            Message("chid-9", "t1", "hello", Message.e_2.Sent, 1500L)).forEach(store::saveMessage)
        val intent = Intent(app, MobilistenImageViewerActivity::class.java).putExtra("chat_id", "chid-9")
            .putExtra("message_id", "p1").putExtra("file_path", File(app.cacheDir, "p1.png").path).putExtra("time", 1000L)
        val activity = Robolectric.buildActivity(MobilistenImageViewerActivity::class.java, intent).setup().get()
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about 5 seconds at most,
        // until the adapter holds two items.
        for (i in 0 until 500) { ShadowLooper.idleMainLooper(); if (activity.adapter.count == 2) break; Thread.sleep(10) }

        // The text and the image not downloaded are left out; the page of the opened image is shown.
        assertEquals(listOf("p2", "p1"), activity.adapter.imagesItemList.map { it.id })
        // With p2 (2000) before p1 (1000), the opened p1 sits at index 1, so the pager starts
        // there.
        assertEquals(1, activity.j0.imagePager.currentItem)
        assertEquals("Ana", activity.j0.toolbar.title)
    }
}
