/*
 * Tests the menu item listener across two owners, chosen by kind: 1 for the message list fragment
 * and 2 for the single message fragment. The listener returns true for items it handles and false
 * otherwise. On the list, one item turns on editing, one marks the unread messages read and one
 * deletes every message. On the single message, deletion first tells the message click listener.
 */
package app.imageviewer

import android.view.MenuItem
import com.urbanairship.messagecenter.ui.MessageCenterListFragment
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import com.urbanairship.messagecenter.ui.MessageListViewModel
import inbox.InboxMessage
import inboxstate.LoadedInbox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class MenuItemClickListenerTest {
    private fun item(id: Int): MenuItem = RoboMenuItem(id)

    @Test
    fun markingReadTakesOnlyUnreadMessagesAndDeletingTakesAll() {
        val read = InboxMessage("1", true)
        val unread = InboxMessage("2", false)
        val model = MessageListViewModel(listOf(read, unread))
        val list = MessageCenterListFragment(model)
        // Kind 1 sends clicks to the list fragment's actions.
        val listener = MenuItemClickListener(list, 1)
        assertTrue(listener.onMenuItemClick(item(2131362480)))
        assertTrue(list.isEditing)
        assertTrue(listener.onMenuItemClick(item(2131362774)))
        // Only the unread message had to change; the read one was already read.
        assertTrue(unread.isRead)
        assertTrue(listener.onMenuItemClick(item(2131362350)))
        // After deletion the view model's loaded inbox holds no messages.
        assertEquals(emptyList<InboxMessage>(), (model.listState.current.value as LoadedInbox).messages)
        // An id the listener does not handle returns false.
        assertFalse(listener.onMenuItemClick(item(1)))
    }

    @Test
    fun deletingTheShownMessageTellsTheClickListenerFirst() {
        val fragment = MessageCenterMessageFragment()
        val message = InboxMessage("7", false)
        fragment.L6().message = message
        val told = ArrayList<InboxMessage>()
        // The assertion inside the callback proves the listener is told before the message reaches
        // the deleted list.
        fragment.f3 = MessageCenterMessageFragment.OnMessageClickListener { told += it; assertTrue(fragment.deleted.isEmpty()) }
        assertTrue(MenuItemClickListener(fragment, 2).onMenuItemClick(item(2131362349)))
        assertEquals(listOf(message), told)
        assertEquals(listOf(message), fragment.deleted)
        // With no message shown the click is still consumed.
        assertTrue(MenuItemClickListener(fragment, 2).onMenuItemClick(item(2131362349)))
        assertEquals(1, told.size)
    }
}
