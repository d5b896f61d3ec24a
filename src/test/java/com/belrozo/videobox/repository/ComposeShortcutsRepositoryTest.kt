/*
 * Builds the compose-shortcut repository from ServiceFactory over a messenger with two buddies and
 * reads the shortcuts shown in each chat through its flow. The fixed shortcuts depend on the chat,
 * and the user's own list, set by updateScrollableConfig and cleared by resetScrollableConfig, is
 * appended after them. A non-internal chat-app item appears only once the messenger's chat-apps
 * flag is on.
 */
package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ServiceFactory
import us.zoom.proguard.ZoomChatModule

@RunWith(RobolectricTestRunner::class)
class ComposeShortcutsRepositoryTest {

    /**
     * Builds a shortcut item; the internal flag decides whether the chat-apps switch gates it.
     */
    private fun item(id: String, internal: Boolean) = IMProtos.CustomizedComposeShortcutItem.newBuilder()
        .setShortcutId(id).setIsInternal(internal).build()

    @Test
    fun fixedShortcutsComeFirstThenTheUsersUntilReset() = runBlocking {
        val messenger = ZoomMessenger(0)
        // Bob has a phone number and Ann has none, which decides whether a chat's fixed list ends
        // in Phone Call or in Audio Meet.
        listOf(ZoomBuddy("bob@x", "Bob").setPhoneNumber("+15550100"), ZoomBuddy("ann@x", "Ann")).forEach {
            messenger.addBuddy(it)
            messenger.addSession(ZoomChatSession(it.jid, it))
        }
        val inst = MessengerInstance().apply { zoomMessenger = messenger }
        val repository = ServiceFactory.create(inst, ZoomChatModule.getInstance())
        // Takes the first emission of the flow, so each call reads the state at that moment.
        suspend fun ids(session: String) =
            repository.getAllCustomizedComposeShortcuts(session, null).first()!!.map { it.shortcutItem.shortcutId }

        val fixed = listOf("Camera", "Photo", "File", "Gif", "Phone Call")
        assertEquals(fixed, ids("bob@x"))
        assertEquals("Audio Meet", ids("ann@x").last())

        val users = IMProtos.ChatAppsCustomizedComposeShortcuts.newBuilder()
            .addAllCustomizedComposeShortcuts(listOf(item("Gif", true), item("robot@x", false))).build()
        // The update is sent with a new request id from generateRequestId, and its flow reports
        // success.
        assertTrue(repository.updateScrollableConfig(users, repository.generateRequestId()).first().isSuccess)
        // A chat app's shortcut shows only while the account lets chat apps add shortcuts.
        assertEquals(fixed + "Gif", ids("bob@x"))
        // With the flag on, the non-internal robot@x item joins the internal Gif.
        messenger.isChatAppsShortcutsEnabled = true
        assertEquals(fixed + listOf("Gif", "robot@x"), ids("bob@x"))

        // A reset leaves only the fixed shortcuts.
        assertTrue(repository.resetScrollableConfig().first().isSuccess)
        assertEquals(fixed, ids("bob@x"))
    }
}
