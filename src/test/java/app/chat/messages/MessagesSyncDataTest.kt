/*
 * Calls ChatViewModel.updateMessagesSyncData twice, idling the main looper after each call, and
 * checks the state flow's value and the Boolean handed to the callback.
 */
package app.chat.messages

import android.os.Looper
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The chat screen's transcript flags after a load. */
@RunWith(RobolectricTestRunner::class)
class MessagesSyncDataTest {
    @Test
    fun aLoadTellsItsCallerThenTakesTheNewFlagsOnlyWhenThereAreSome() {
        val viewModel = ChatViewModel()
        val told = mutableListOf<Boolean>()
        // A null update keeps the default MessageSyncData in the flow, yet still calls back with
        // true.
        viewModel.updateMessagesSyncData(null) { told.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MessageSyncData(), viewModel.messagesSyncDataStateFlow.value)
        // A non-null update replaces the value; the asserts compare MessageSyncData with equals,
        // so a fresh instance with the same flags matches.
        viewModel.updateMessagesSyncData(MessageSyncData(hasMoreDataAvailableAtBottom = true, isAllMessagesReceivedFromTop = true)) { told.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MessageSyncData(true, true), viewModel.messagesSyncDataStateFlow.value)
        assertEquals(listOf(true, true), told)
    }
}
