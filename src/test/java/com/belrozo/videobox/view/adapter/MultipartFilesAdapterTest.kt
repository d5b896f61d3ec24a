/*
 * Checks MultipartFilesAdapter, which shows images, files, drafts and link previews in the compose
 * box as one horizontal RecyclerView strip. The constructor's 3 and 2 act as the total item cap
 * and the link cap. Items added before attachRecyclerView appear once it is called. The image and
 * file callbacks record strings into told, so their order and content can be asserted.
 */
package com.belrozo.videobox.view.adapter

import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.view.MeetingScreen
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import us.zoom.proguard.AbstractImageItemEntry
import us.zoom.proguard.FileIntegrationInfo
import us.zoom.proguard.FileItemView
import us.zoom.proguard.HyperLinkItemEntry
import us.zoom.proguard.ImageItemCallback
import us.zoom.proguard.OnHyperLinkDeleteListener
import us.zoom.proguard.ZoomChatModule
import us.zoom.videomeetings.R
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MultipartFilesAdapterTest {

    private val activity = MeetingScreen.open()
    private val list = RecyclerView(activity)
    /**
     * The adapter is given the list here and attached later; the tests show 3 as the whole strip's
     * limit and 2 as the hyperlink limit.
     */
    private val adapter = MultipartFilesAdapter(activity, list, ZoomChatModule.getInstance(), 3, 2)
    private val told = mutableListOf<String>()
    /**
     * Records each image's file name with the load result, and each removal.
     */
    private val images = object : ImageItemCallback {
        override fun onImageLoaded(item: AbstractImageItemEntry, success: Boolean) { told.add("loaded ${File(item.getPath()).name} $success") }
        override fun onImageRemoved(item: AbstractImageItemEntry) { told.add("removed ${File(item.getPath()).name}") }
    }
    /**
     * Records taps on file rows and on their action button.
     */
    private val files = object : FileItemView.IClickListener {
        override fun onItemClick(view: View?, fileIntegrationInfo: FileIntegrationInfo?) { told.add("open ${fileIntegrationInfo?.getFileName()}") }
        override fun onItemAction(fileIntegrationInfo: FileIntegrationInfo?) { told.add("action ${fileIntegrationInfo?.getFileName()}") }
    }

    /**
     * Writes a real 4×4 PNG to the cache so the image loader can decode it, and returns its path.
     */
    private fun png(name: String) = File(activity.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    /**
     * A file entry with the given name, a path under /docs and a size of 2048 bytes.
     */
    private fun file(name: String) = FileIntegrationInfo().apply { setFileName(name); setPath("/docs/$name"); setFileSize(2048) }

    /**
     * Throws if that position has not been laid out.
     */
    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun imagesAndFilesFillOneHorizontalStripUpToTheCap() {
        // The second path is never written, so its load reports false.
        adapter.addPaths(listOf(png("a.png"), activity.cacheDir.path + "/gone.png"), Glide.with(activity), 1, true, callback = images)
        adapter.addLink(file("notes.pdf"), files)
        adapter.attachRecyclerView(list)
        assertEquals(RecyclerView.HORIZONTAL, (list.layoutManager as LinearLayoutManager).orientation)
        assertEquals(3, list.childCount)
        // Compared as a set, so the order of the two loads does not matter.
        assertEquals(setOf("loaded a.png true", "loaded gone.png false"), told.toSet())
        told.clear()
        // One failed image is enough for this to be false.
        assertFalse(adapter.isAllImagesLoaded())
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.cover).visibility)
        assertEquals("notes.pdf", row(2).findViewById<TextView>(R.id.txtFileName).text.toString())

        // The strip is full: a further image is refused with the limit's toast.
        adapter.addPaths(listOf(png("b.png")), Glide.with(activity), 1, true, callback = images)
        assertEquals(3, adapter.itemCount)
        // The toast uses the plural string with the cap, 3, as both quantity and argument.
        assertEquals(activity.resources.getQuantityString(R.plurals.zm_lbl_chat_preview_card_number_416255, 3, 3),
            ShadowToast.getTextOfLatestToast())

        // Deleting the failed image leaves only loaded ones; the file row's taps reach its listener.
        row(1).findViewById<ImageView>(R.id.iv_delete).performClick()
        assertEquals(2, list.childCount)
        assertTrue(adapter.isAllImagesLoaded())
        // On a file row, a tap goes to onItemClick and the delete icon goes to onItemAction;
        // neither removes the row.
        row(1).performClick()
        row(1).findViewById<View>(R.id.iv_delete).performClick()
        assertEquals(listOf("loaded a.png true", "removed gone.png", "open notes.pdf", "action notes.pdf"), told)
    }

    /**
     * Builds a preview whose JSON payload and compose preview carry the title. The description
     * reads "about <title>", and the preview has an app id, the given icon and one "by" field.
     */
    private fun preview(title: String, icon: String = "") = ZMsgProtos.ChatAppMessagePreviewV2.newBuilder()
        .setPayload("{\"t\":\"$title\"}")
        .setPreviewInCompose(ZMsgProtos.ChatAppMessagePreview.newBuilder().setTitle(title).setDescription("about $title")
            .setZoomappId("app").setIcon(icon)
            .addAllFields(listOf(ZMsgProtos.ChatAppMessagePreviewField.newBuilder().setFieldName("by").setValue("me").build()))
            .build())
        .build()

    @Test
    fun draftsComeFirstAndLinkPreviewsKeepTheirCardsWithinTheLinkCap() {
        val deleted = mutableListOf<String>()
        val onDelete = OnHyperLinkDeleteListener { _, item, index -> deleted.add("${item.getTitle()} $index") }
        // The draft is shown as a file row ahead of everything else, named by the last segment of
        // its path.
        adapter.setDraftItems(mutableListOf(ZMsgProtos.FontStyleItem(0, null, "f1", "/drafts/plan.txt", 10)))
        // A data URI holding a real PNG, so this icon decodes.
        val icon = "data:image/png;base64," + Base64.encodeToString(File(png("i.png")).readBytes(), Base64.NO_WRAP)
        // The second icon cannot be decoded, so its entry has no icon and its icon view is hidden.
        adapter.addHyperLinks(listOf(preview("One", icon), preview("Two", "data:image/png;base64,A")), true, onDelete)
        // Three links at once would pass the cap of two: the whole batch is refused.
        adapter.addHyperLinks(listOf(preview("Three"), preview("Four"), preview("Five")), true, onDelete)
        adapter.attachRecyclerView(list)

        // One draft plus two links makes three rows.
        assertEquals(3, list.childCount)
        assertEquals("plan.txt", row(0).findViewById<TextView>(R.id.txtFileName).text.toString())
        assertEquals("about One", row(1).findViewById<TextView>(R.id.chatMsgDes).text.toString())
        assertNotNull(adapter.getHyperLinkItems()[0].getIcon())
        assertNull(adapter.getHyperLinkItems()[1].getIcon())
        assertEquals(View.GONE, row(2).findViewById<View>(R.id.icon).visibility)
        // The previews keep their original payloads, in order, together with their fields.
        assertEquals(listOf("{\"t\":\"One\"}", "{\"t\":\"Two\"}"), adapter.getAppMessagePreviews().map { it.payload })
        assertEquals("me", adapter.getAppMessagePreviews()[1].previewInCompose.fieldsList.single().value)

        // Deleting the second link passes its item and index 1 to the listener and drops it from
        // the hyperlink items.
        row(2).findViewById<View>(R.id.iv_delete).performClick()
        assertEquals(listOf("Two 1"), deleted)
        assertEquals(listOf("One"), adapter.getHyperLinkItems().map(HyperLinkItemEntry::getTitle))
    }
}
