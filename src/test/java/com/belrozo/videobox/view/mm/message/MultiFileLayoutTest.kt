/*
 * Tests MessageMultiFileImprovementsLayout, which gives each qualifying file of a message its own
 * MessageMultiFileItemView row and hides itself when none qualify. All items share a
 * MessengerInstance with fileTransferRestriction set to 1, and the shared chat module serves as
 * the navigation context. rows keeps only visible children, and border reads the drawable resource
 * a row's background was created from. A row's border depends on its place and on what the message
 * shows before and after the files.
 */
package com.belrozo.videobox.view.mm.message

import android.view.View
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.view.MeetingScreen
import com.belrozo.videobox.view.mm.MMMessageItem
import com.belrozo.videobox.view.mm.MMZoomFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ZoomChatModule
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class MultiFileLayoutTest {

    private val activity = MeetingScreen.open()
    private val inst = MessengerInstance().apply { fileTransferRestriction = 1 }

    private fun file(id: String, type: Int = 100, external: Boolean = false) =
        MMZoomFile(id, "$id.pdf", 2048, type).apply { isExternalSender = external }

    private fun item(vararg files: MMZoomFile) = MMMessageItem(inst).apply {
        navContext = ZoomChatModule.getInstance()
        zoomFiles = files.toList()
    }

    private fun MessageMultiFileImprovementsLayout.rows() =
        (0 until childCount).map { getChildAt(it) as MessageMultiFileItemView }.filter { it.visibility == View.VISIBLE }

    private fun border(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun filesGetOneRowEachWithBordersByPlace() {
        val layout = MessageMultiFileImprovementsLayout(activity)
        // The type 1 file from an internal sender gets no row while the same type from an external
        // sender does, and rows keep message order: a, ext, c.
        layout.setMessageItem(item(file("a"), file("inline", type = 1), file("ext", type = 1, external = true), file("c")))
        assertEquals(View.VISIBLE, layout.visibility)
        val rows = layout.rows()
        assertEquals(listOf("a", "ext", "c"), rows.map { it.file.webID })
        // The first row gets the first-file border, middle rows the plain one and the last row the
        // last-file border.
        assertEquals(listOf(R.drawable.ic_first_file_improvements_border, R.drawable.ic_file_improvements_border,
            R.drawable.ic_last_file_improvements_border), rows.map { border(it) })

        // Text above the files takes the first row's top border; an image after them the last's.
        layout.setMessageItem(item(file("a"), file("c")).apply {
            messageText = "see"
            fontStyle = ZMsgProtos.FontStyle(listOf(ZMsgProtos.FontStyleItem(1048576, ZMsgProtos.zImageSize(10, 10), "img")))
        })
        assertEquals(listOf(R.drawable.ic_file_improvements_border, R.drawable.ic_file_improvements_border), layout.rows().map { border(it) })
        // Three children remain although only two rows are visible.
        assertEquals(3, layout.childCount)
    }

    @Test
    fun withoutRowFilesTheLayoutHidesAndTapsReachTheListener() {
        val layout = MessageMultiFileImprovementsLayout(activity)
        // With no files the layout hides, and it also hides for a lone external type 1 file once
        // the restriction is ignored.
        layout.setMessageItem(item())
        assertEquals(View.GONE, layout.visibility)
        layout.setMessageItem(item(file("ext", type = 1, external = true)).apply { isFileRestrictionIgnored = true })
        assertEquals(View.GONE, layout.visibility)

        val tapped = mutableListOf<String>()
        layout.setOnItemClickListener(object : MultiFileClickListener {
            override fun onFileClicked(zoomFile: MMZoomFile) { tapped.add("tap " + zoomFile.webID) }
            override fun onFileLongClicked(zoomFile: MMZoomFile) { tapped.add("hold " + zoomFile.webID) }
        })
        layout.setMessageItem(item(file("a")))
        val row = layout.rows().single()
        // A single row takes the last-file border, not the first-file one.
        assertEquals(R.drawable.ic_last_file_improvements_border, border(row))
        row.performClick()
        row.performLongClick()
        // A tap and a long press each reach the listener once, in that order.
        assertEquals(listOf("tap a", "hold a"), tapped)
        // A file whose download the settings restrict says so in place of its size.
        val restricted = MessageMultiFileItemView(activity, ZoomChatModule.getInstance())
        // An external sender's file bound under the restricted instance shows the restricted text
        // in the size field.
        restricted.bindFile(inst, file("x", external = true))
        assertEquals(activity.getString(R.string.zm_mm_file_download_restricted),
            restricted.findViewById<android.widget.TextView>(R.id.txtFileSize)!!.text.toString())
    }
}
