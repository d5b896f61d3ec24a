/*
 * Tests the chat files screen for group session "g1". Construction installs a messenger and
 * registers four files with the singleton's file content manager: three shared to g1 and one to
 * g2. open() launches the screen from a host fragment, takes the intent it starts and builds that
 * activity. rows() flattens the adapter into strings so whole lists can be compared. The tests
 * cover month grouping and sorting, the delete menu online and offline, erased history, paging,
 * opening a downloaded file and a blank session id.
 */
package com.belrozo.videobox.view.mm

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomFile
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.SearchResultItems
import us.zoom.proguard.ZMFragmentBase
import us.zoom.proguard.ZmSortDialog
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class SessionFilesTest {

    /**
     * Shared singleton. init sets its messenger and files, and signOut undoes both.
     */
    private val inst = ChatSessionManager.getInstance()
    /**
     * "me@x" is the signed-in user, so files owned by "me@x" count as one's own in the delete
     * test.
     */
    private val messenger = ZoomMessenger(0).apply {
        myself = ZoomBuddy("me@x", "Me")
        addGroup(ZoomGroup("g1", false, false))
        addSession(ZoomChatSession("g1", getGroupById("g1")))
    }

    /**
     * Takes a 1-based month and passes month - 1 to Calendar. clear() zeroes the time fields, so
     * time(2024, 4, 9) is local midnight on 9 April 2024.
     */
    private fun time(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis

    /**
     * Each pair becomes a share (session id, share time), and the file is registered so the screen
     * finds it through its shares.
     */
    private fun file(id: String, name: String, owner: String, vararg shares: Pair<String, Long>) =
        ZoomFile(id, name, 10, 0, owner).also { f ->
            shares.forEach { f.shares.add(ZoomFile.Share(it.first, it.second)) }
            inst.zoomFileContentMgr.addFile(f)
        }

    init {
        inst.zoomMessenger = messenger
        // Reset before each test. The first test expects opening the screen to change it to 6.
        inst.allFilesSortType = 0
        // f1 and f3 belong to "me@x" and f2 to "bob@x". f4 is shared only to g2, so it never
        // appears in g1's list.
        file("f1", "beta.pdf", "me@x", "g1" to time(2024, 3, 5))
        file("f2", "alpha.doc", "bob@x", "g1" to time(2024, 4, 2))
        file("f3", "gamma.txt", "me@x", "g1" to time(2024, 4, 9))
        file("f4", "other.txt", "me@x", "g2" to time(2024, 4, 9))
    }

    @After
    fun signOut() {
        inst.zoomMessenger = null
        for (id in listOf("f1", "f2", "f3", "f4")) {
            // Removal is per session, so each file is deleted from both g1 and g2.
            listOf("g1", "g2").forEach { inst.zoomFileContentMgr.deleteFile(MMZoomFile(id, "", 0, 0), it) }
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the chat's files from a page of the app, as launch does on a phone, and gives the page. */
    private fun open(sessionId: String = "g1"): SimpleActivity {
        val parent = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val host = ZMFragmentBase()
        parent.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "host").commit()
        // The host must be attached before launch uses it.
        idle()
        // Launches for session id, 0 and request code 9.
        MMSessionFilesFragment.launch(host, sessionId, 0, 9)
        // The screen opens as a new activity for result, and the page is built from the intent
        // that was started.
        val started = shadowOf(parent).nextStartedActivityForResult
        assertEquals(9, started.requestCode)
        val page = Robolectric.buildActivity(SimpleActivity::class.java, started.intent).setup().get()
        idle()
        return page
    }

    /** The list's rows: headers as "#text", files by name, the load-more row as "+". */
    private fun SimpleActivity.rows(): List<String> =
        (findViewById<RecyclerView>(R.id.rvItems).adapter as SearchResultItems).getItems().map {
            when (it.type) {
                0 -> "#" + it.text
                // File rows show the file name, falling back to the folder name and then to "".
                1 -> it.item?.file?.fileName ?: it.item?.folder?.name ?: ""
                2 -> "+"
                else -> "notice"
            }
        }

    @Test
    fun theChatsFilesShowNewestFirstUnderTheirMonthAndCanBeSortedByRelevance() {
        val page = open()
        // Months run newest first, and files are newest first within a month: gamma (9 April)
        // before alpha (2 April). The "+" row is present even with only three files.
        assertEquals(listOf("#2024-4", "gamma.txt", "alpha.doc", "#2024-3", "beta.pdf", "+"), page.rows())
        val sortBy = page.findViewById<TextView>(R.id.sort_by_button)
        assertEquals(page.getString(R.string.zm_search_sort_by_most_recently_added_212554), sortBy.text)
        assertEquals(6, inst.allFilesSortType)

        sortBy.performClick()
        idle()
        // Exactly one sort dialog fragment with two options. Picking option 0 switches to
        // relevance.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<ZmSortDialog>().single()
        assertEquals(2, dialog.menuAdapter!!.count)
        dialog.pick(0)
        idle()
        assertEquals(page.getString(R.string.zm_lbl_search_sort_by_relevant_119637), sortBy.text)
        // In relevance order the month headers disappear, while the load-more row stays.
        assertEquals(listOf("gamma.txt", "alpha.doc", "beta.pdf", "+"), page.rows())
        assertEquals(2, inst.allFilesSortType)
    }

    @Test
    fun anOwnFileCanBeDeletedFromItsMenuButNotWhileOffline() {
        val page = open()
        val list = page.findViewById<RecyclerView>(R.id.rvItems)
        fun longClick(name: String) {
            val pos = page.rows().indexOf(name)
            list.findViewHolderForAdapterPosition(pos)!!.itemView.performLongClick()
            idle()
        }

        // alpha.doc belongs to "bob@x".
        longClick("alpha.doc")
        // Someone else's file offers only Share.
        assertEquals(1, (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).listView.adapter.count)

        // Offline, confirming the own file's second menu item shows the no-network toast and keeps
        // the row.
        messenger.isConnectionGood = false
        longClick("beta.pdf")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(page.getString(R.string.zm_msg_no_network_p6), ShadowToast.getTextOfLatestToast())
        assertEquals(true, page.rows().contains("beta.pdf"))

        // Back online, the same steps remove beta.pdf, its now-empty 2024-3 header and f1 itself.
        messenger.isConnectionGood = true
        longClick("beta.pdf")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("#2024-4", "gamma.txt", "alpha.doc", "+"), page.rows())
        assertNull(inst.zoomFileContentMgr.getFileWithWebFileID("f1"))
    }

    @Test
    fun erasedHistoryDropsOlderFilesAndOtherChatsAreIgnored() {
        val page = open()
        // A notice for g2 only must leave g1's list unchanged.
        inst.messengerUIListenerMgr.NotifyOutdatedHistoryRemoved(listOf("g2"), time(2024, 4, 5))
        idle()
        assertEquals(listOf("#2024-4", "gamma.txt", "alpha.doc", "#2024-3", "beta.pdf", "+"), page.rows())
        // With a 5 April cutoff, beta (5 March) and alpha (2 April) drop and gamma (9 April)
        // stays.
        inst.messengerUIListenerMgr.NotifyOutdatedHistoryRemoved(listOf("g1"), time(2024, 4, 5))
        idle()
        assertEquals(listOf("#2024-4", "gamma.txt", "+"), page.rows())
    }

    @Test
    fun aScrollThatSettlesAtTheEndLoadsTheNextPage() {
        (1..45).forEach { file("p$it", "page$it.txt", "me@x", "g1" to time(2024, 1, 1) + it) }
        val page = open()
        val list = page.findViewById<RecyclerView>(R.id.rvItems)
        fun files() = page.rows().count { it.endsWith(".txt") || it.endsWith(".pdf") || it.endsWith(".doc") }
        // The first page holds 40 files. Scrolling to the last row and idling loads the remaining
        // 8.
        assertEquals(40, files())
        list.smoothScrollToPosition(page.rows().size - 1)
        idle()
        // The extra files are removed by hand, since signOut deletes only f1 to f4.
        assertEquals(48, files())
        (1..45).forEach { inst.zoomFileContentMgr.deleteFile(MMZoomFile("p$it", "", 0, 0), "g1") }
    }

    @Test
    fun aDownloadedFileOpensInAViewerAppThroughAContentUriItMayRead() {
        val page = open()
        // Giving f3 a local path to a real file makes it count as downloaded.
        val kept = java.io.File(page.filesDir, "gamma.txt").apply { writeText("gamma") }
        inst.zoomFileContentMgr.allFiles().single { it.webFileID == "f3" }.localPath = kept.path
        val list = page.findViewById<RecyclerView>(R.id.rvItems)
        list.findViewHolderForAdapterPosition(page.rows().indexOf("gamma.txt"))!!.itemView.performClick()
        idle()
        // The click should start ACTION_VIEW on a content URI with the read grant set, and that
        // URI must resolve to the same bytes through the page's resolver.
        val viewer = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("content", viewer.data?.scheme)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, viewer.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        assertEquals("gamma", String(page.contentResolver.openInputStream(viewer.data!!)!!.readBytes()))
    }

    @Test
    fun aBlankChatOpensNothing() {
        val parent = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val host = ZMFragmentBase()
        parent.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "host").commit()
        idle()
        // A whitespace-only session id starts no activity.
        MMSessionFilesFragment.launch(host, " ", 0, 9)
        assertNull(shadowOf(parent).nextStartedActivity)
    }
}
