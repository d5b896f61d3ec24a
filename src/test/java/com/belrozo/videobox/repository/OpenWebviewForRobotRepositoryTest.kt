/*
 * Sends chat-app command events through OpenWebviewForRobotRepository and checks where each
 * arrives, using a messenger that holds one bot session and one stored shortcut action. Event type
 * 1 with a button payload and type 2 with a shortcut payload reach the messenger's message
 * template, and type 3 with an addon payload reaches the chat session. An event whose payload does
 * not match its type is dropped. The template's webhook callback is set by the time the events are
 * sent and is removed by clearWebhookCallback.
 */
package com.belrozo.videobox.repository

import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.repository.bos.webhook.ShortcutActionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.AddonCommand
import us.zoom.proguard.AddonPayload
import us.zoom.proguard.ButtonCommand
import us.zoom.proguard.ButtonPayload
import us.zoom.proguard.CommandEvent
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ShortcutCommand
import us.zoom.proguard.ShortcutPayload

@RunWith(RobolectricTestRunner::class)
class OpenWebviewForRobotRepositoryTest {

    @Test
    fun commandsGoToTheirServicesByEventType() {
        val session = ZoomChatSession("bot@x", ZoomBuddy("bot@x", "Bot"))
        val inst = MessengerInstance()
        inst.zoomMessenger = ZoomMessenger(0).apply {
            addSession(session)
            // The action is stored under the bot's jid, action id a1 and type 1, which is the key
            // read back below.
            putChatAppShortcutAction("bot@x", "a1", 1, "open:https://bot.example/form")
        }
        val repository = OpenWebviewForRobotRepository(inst)
        val template = inst.zoomMessageTemplate

        assertEquals("open:https://bot.example/form", repository.getChatAppShortcutAction("bot@x", "a1", 1))
        // The template records each command as its fields joined with colons, in order.
        repository.onEvent(CommandEvent(1, ButtonPayload(ButtonCommand("bot@x", "m1", "b1", "Yes", "y", 2))))
        repository.onEvent(CommandEvent(2, ShortcutPayload(ShortcutCommand("bot@x", "m1", "bot@x", "a1", ShortcutActionType.ShortcutInCompose, 5L, null, "Form", "Fill in"))))
        // A payload that doesn't match its event type is dropped.
        repository.onEvent(CommandEvent(2, AddonPayload(AddonCommand("bot@x", "poll", "{}"))))
        // The addon command goes to the session by id, recorded as "poll:{}".
        repository.onEvent(CommandEvent(3, AddonPayload(AddonCommand("bot@x", "poll", "{}"))))

        assertEquals(
            listOf("button:bot@x:m1:b1:Yes:y:2", "shortcut:bot@x:m1:bot@x:a1:ShortcutInCompose:5:null:Form:Fill in"),
            template.sentCommands
        )
        assertEquals(listOf("poll:{}"), session.addonCommands)
        // A webhook callback is registered on the template by this point.
        assertNotNull(template.webhookCallbackID)
        repository.clearWebhookCallback()
        assertNull(template.webhookCallbackID)
    }
}
