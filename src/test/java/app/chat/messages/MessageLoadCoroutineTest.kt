/*
 * Keeps two messages in one chat and calls loadMessage with a kept id and with an unknown one. It
 * then reads both back to check that only the named message's type changed.
 */
package app.chat.messages

import app.messages.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageLoadCoroutineTest {
    @Test
    fun loadMessageSetsTheKeptMessagesTypeAndLeavesOthers() = runBlocking {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val repository = MessagesRepository()
        repository.saveMessage(Message("chid-1", "m1", "photo", Message.e_2.Sent, 1000L))
        repository.saveMessage(Message("chid-1", "m2", "text", Message.e_2.Sent, 2000L))

        // loadMessage finds the message by id alone, without a chat id, and sets its type.
        loadMessage("m1", Message.MessageType.Image)
        // An id that no kept message has changes nothing.
        loadMessage("missing", Message.MessageType.Video)

        // m2, never passed to loadMessage, is expected to still read Text.
        assertEquals(Message.MessageType.Image, repository.getMessage("chid-1", "m1")!!.messageType)
        assertEquals(Message.MessageType.Text, repository.getMessage("chid-1", "m2")!!.messageType)
    }
}
