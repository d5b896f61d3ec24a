/*
 * Checks the chat list's side panel: which options the signed-in account allows, and how a user's
 * reordering is saved to the messenger and read back. Both view models read from the shared
 * session manager and from MMCLPanelRepository's order, and both outlive a single test. So the
 * constructor installs a messenger and resets the order, and the @After step clears both. Flows
 * are collected on the immediate main dispatcher, and each load is followed by idling the main
 * looper so that posted work reaches the collected list.
 */
package com.belrozo.videobox.chatlist.panel

import android.os.Looper
import com.belrozo.videobox.chatlist.panel.data.MMCLPanelRepository
import com.belrozo.videobox.chatlist.panel.data.MMChatPanelOptDef
import com.belrozo.videobox.chatlist.panel.viewmodel.MMCLPanelCustomViewModel
import com.belrozo.videobox.chatlist.panel.viewmodel.MMChatListPanelViewModel
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.PanelOptItem
import us.zoom.proguard.ReorderItem

@RunWith(RobolectricTestRunner::class)
class ChatListPanelTest {

    private val inst = ChatSessionManager.getInstance()
    private val messenger = ZoomMessenger(0).apply { isDraftsMessagesTabEnabled = true }
    /**
     * Main.immediate runs collection on the Robolectric main looper, which the tests drive by
     * idling it.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    init {
        inst.zoomMessenger = messenger
        // The file option is set before any view model reads the account's settings.
        inst.zoomFileContentMgr.fileContentMgmtOption = 1
        MMCLPanelRepository.resetOrder()
    }

    @After
    fun signOut() {
        scope.cancel()
        inst.zoomMessenger = null
        MMCLPanelRepository.resetOrder()
    }

    @Test
    fun panelShowsOptionsTheAccountAllowsInStoredOrder() {
        val vm = MMChatListPanelViewModel()
        var items: List<PanelOptItem> = emptyList()
        scope.launch { vm.itemsFlow.collect { items = it } }
        vm.loadOptList()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MMChatPanelOptDef.CUSTOMIZE.item, items.last())
        val enabled = items.filter { it.isEnabled }.map { it.name }
        assertEquals(listOf("starred", "drafts", "bookmarks", "files", "contact_requests", "customize"), enabled)

        // An e2e-always account has no files entry.
        messenger.setE2eMyOption(2)
        // The repository is told about the change, and the looper is idled, before the list is
        // read again.
        MMCLPanelRepository.notifySettingsChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(items.first { it.name == "files" }.isEnabled)
    }

    @Test
    fun customOrderIsSavedToTheMessengerAndReadBack() {
        val vm = MMCLPanelCustomViewModel()
        var list: List<ReorderItem<MMChatPanelOptDef>> = emptyList()
        scope.launch { vm.optList.collect { list = it } }
        vm.loadOptList()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(7, list.size)
        assertTrue(vm.isLoaded())

        // The user drags bookmarks to the top and hides reminders.
        list.forEach { if (it.index < 3) it.index += 1 }
        // The line above moved indexes 0, 1 and 2 to 1, 2 and 3 (starred, folders and drafts, as
        // the stored order below shows), which frees 0 for bookmarks.
        list.first { it.getData() == MMChatPanelOptDef.BOOKMARKS }.index = 0
        list.first { it.getData() == MMChatPanelOptDef.REMINDERS }.isHidden = true
        assertTrue(vm.saveOrder(list))

        val stored = messenger.chatToolbarSettingList
        assertEquals(listOf("bookmarks", "starred", "folders", "drafts"), stored.take(4).map { it.name })
        assertTrue(stored.first { it.name == "reminders" }.isHidden)

        // Resetting every item to its default index means the next read can only get the custom
        // order and the hidden flag from the messenger's stored list.
        MMChatPanelOptDef.entries.forEach { it.item.index = it.item.defaultIndex }
        val shown = MMCLPanelRepository.panelOptions
        assertEquals(0, MMChatPanelOptDef.BOOKMARKS.item.index)
        assertTrue(MMChatPanelOptDef.REMINDERS.item.isHidden)
        // Customize stays last whatever order was saved.
        assertEquals(MMChatPanelOptDef.CUSTOMIZE, shown.last())
    }
}
