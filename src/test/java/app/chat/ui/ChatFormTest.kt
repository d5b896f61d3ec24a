/*
 * Drives the chat screen under Robolectric through five flows: sending a new chat's question by
 * department, answering a form step that asks for an email, confirming a card number before it is
 * sent, restoring a chat's waiting timer, draft and read state after a refresh broadcast, and
 * offering triggered chats as logs. Each test opens or syncs a chat record and acts on the
 * fragment's views or dialogs. It then polls with waitFor until background work has reached the
 * message store or the kept chat. SystemConfig overrides, the form-context flag and the form
 * service's synced forms are shared process state, so clear resets all three after every test.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.chat.sync.ConversationSyncer
import app.chat.ui4.ChatTranscript
import app.chat3.MessageRepository
import app.config.SystemConfig
import app.data.DataStore
import app.di.ServiceLocator
import app.init.InitHelper
import app.singleton.AppDependency
import app.status.CallMode
import app.visitor.VisitorEmailStore
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The chat screen's start of a chat with its question, and the answers to its form's steps. */
@RunWith(RobolectricTestRunner::class)
class ChatFormTest {
    @After
    fun clear() {
        // Overrides set by one test, such as departments or waiting_time, would otherwise change
        // how the next test's chat is handled.
        SystemConfig.overrides.clear()
        // Reset so that a test which never starts the form context finds it off, whatever the
        // previous test left.
        LiveChatUtil.setFormContextStarted(false)
        // The forms synced here stay with the application's form service: they are dropped again.
        val service = ServiceLocator.getChatService()
        for (name in listOf("forms", "syncedModes")) {
            val kept = app.chat.form.ChatService::class.java.getDeclaredField(name).apply { isAccessible = true }.get(service)
            // Each field is read by reflection with access forced on and holds either a map or a
            // collection, which is emptied in place; any other type fails the cast with a
            // ClassCastException and the teardown fails.
            if (kept is MutableMap<*, *>) kept.clear() else (kept as MutableCollection<*>).clear()
        }
    }

    /**
     * Every chat opened here gets the conversation id "conv-" plus its chid, the same visitor, and
     * 1 as its fifth argument, the status that later checks read back; question and deptid are
     * nullable and are set afterward, so a test can leave either one unset.
     */
    private fun openChat(chid: String, question: String?, deptid: String?): ChatFragment =
        ChatTranscript.open(SalesIQChat("conv-$chid", chid, "visitor-1", 1000L, 1, 0).apply {
            this.question = question
            this.deptid = deptid
        })

    /**
     * Polls for up to 1500 rounds: each round runs every task posted to the paused main looper,
     * checks the condition, then sleeps 10 ms so background threads can post more, about 15 s of
     * sleep at most. On timeout it returns quietly, so the assertion that follows is what fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * A fresh repository reads the chat's stored messages on each call, so the filter sees
     * whatever background work has saved since the last call; matching is on exact content.
     */
    private fun kept(chid: String, text: String) = MessageRepository().getMessages(chid).filter { it.content == text }

    @Test
    fun aChatWithItsDepartmentSendsItsQuestionAndAnOfflineOneIsMissed() {
        // d-1 has status true and d-2 status false; the first chat below goes to d-1 and the
        // second to d-2.
        SystemConfig.overrides["departments"] = """[{"id": "d-1", "status": true}, {"id": "d-2", "status": false}]"""
        LiveChatUtil.setFormContextStarted(true)
        // The question set on the chat is expected to become a stored message in Sending state,
        // after which the chat's question is cleared and the form-context flag is turned off
        // again.
        openChat("chid-f1", "Is it open?", "d-1")
        waitFor { kept("chid-f1", "Is it open?").isNotEmpty() }
        // single() also checks that the question was stored exactly once.
        assertEquals(Message.e_2.Sending, kept("chid-f1", "Is it open?").single().status)
        waitFor { LiveChatUtil.getChat("chid-f1")!!.question.isNullOrEmpty() }
        assertTrue(LiveChatUtil.getChat("chid-f1")!!.question.isNullOrEmpty())
        assertTrue(!LiveChatUtil.isFormContextStarted())
        // An offline department with a waiting time leaves the chat as missed, its question kept.
        SystemConfig.overrides["waiting_time"] = "60"
        openChat("chid-f2", "Anyone there?", "d-2")
        waitFor { LiveChatUtil.getChat("chid-f2")!!.status == 3 }
        assertEquals(3, LiveChatUtil.getChat("chid-f2")!!.status)
        // The question message may be saved after the status change, so it has its own wait.
        waitFor { kept("chid-f2", "Anyone there?").isNotEmpty() }
        assertTrue(kept("chid-f2", "Anyone there?").isNotEmpty())
    }

    @Test
    fun aFormStepTakesOnlyAWellFormedAnswerAndAnswersIt() {
        // Only this test initialises the library itself before opening a chat.
        InitHelper.initLiveChat(RuntimeEnvironment.getApplication(), "app-key", "access-key", null, null, null, null)
        // runBlocking holds the test until join returns, and only then is the channel setting
        // below written; commit() writes synchronously, so form_type "Conversation" is in place
        // before openChat runs.
        runBlocking { MobilistenInitProvider.J!!.join() }
        (ServiceLocator.appStatusLazy.value as AppDependency).application.getSharedPreferences(DataStore.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(DataStore.CHANNEL, """{"app_id": "a1", "form_type": "Conversation"}""").commit()
        // Without a department the chat's form is synced first.
        val fragment = openChat("chid-f3", "Hello", null)
        waitFor { ServiceLocator.getForm(CallMode.Online) != null }
        assertNotNull(ServiceLocator.getForm(CallMode.Online))
        // The form's step asks for the visitor's email.
        val step = Message(Message.Meta(Message.DisplayCard("")).apply {
            isFormMessage = true
            inputCard = Message.InputCard(Message.f_2.VisitorEmail)
        })
        step.chatId = "chid-f3"
        step.id = "step-1"
        step.serverTime = 5000L
        step.status = Message.e_2.Sent
        fragment.chatViewModel.addMessage(step)
        waitFor { fragment.chatViewModel.currentFormMessage != null }
        val views = fragment.chatViewHolder
        // Typing into the input field and tapping endIcon is the visitor's own send path; the
        // malformed text must raise the toast and never reach the store.
        views.inputField.setText("not an email")
        views.endIcon.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast())
        assertTrue(kept("chid-f3", "not an email").isEmpty())
        views.inputField.setText("ann@example.com")
        views.endIcon.performClick()
        waitFor { kept("chid-f3", "ann@example.com").isNotEmpty() }
        // The accepted answer is stored as a message whose respondedMessage points back at the
        // step by its id.
        assertEquals("step-1", kept("chid-f3", "ann@example.com").single().respondedMessage!!.id)
        // The address reaches VisitorEmailStore on its own schedule, so it gets a separate wait.
        waitFor { VisitorEmailStore.getEmail() != null }
        assertEquals("ann@example.com", VisitorEmailStore.getEmail())
    }

    @Test
    fun aCardNumberGoesWithTheCardSettingAndAnyOtherNumberWithout() {
        // The chat's form has started: what is typed goes through it.
        LiveChatUtil.setFormContextStarted(true)
        // No question is set, so nothing is sent when the chat opens; only the typed number is.
        val fragment = openChat("chid-f4", null, "d-1")
        fragment.chatViewHolder.inputField.setText("4111 1111 1111 1111")
        fragment.chatViewHolder.endIcon.performClick()
        // The card number does not go straight to the store: a confirm dialog appears first.
        waitFor { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        // A card number is confirmed first: sent masked, it carries the card setting.
        val confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertEquals("Send masked", confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).text.toString())
        confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { kept("chid-f4", "4111 1111 1111 1111").isNotEmpty() }
        // creditCard in the message's meta has enabled set to true for the masked send.
        assertEquals(true, kept("chid-f4", "4111 1111 1111 1111").single().meta!!.creditCard!!.enabled)
        // One digit off fails the card check: it goes at once, as text.
        fragment.chatViewHolder.inputField.setText("4111 1111 1111 1112")
        fragment.chatViewHolder.endIcon.performClick()
        waitFor { kept("chid-f4", "4111 1111 1111 1112").isNotEmpty() }
        assertNull(kept("chid-f4", "4111 1111 1111 1112").single().meta)
        // The latest dialog is still the first one, which proves that no new confirm was shown for
        // the second number.
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() === confirm)
    }

    @Test
    fun toldTheChatChangedTheScreenRestoresItsWaitDraftAndReadState() {
        SystemConfig.overrides["waiting_time"] = "60"
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // The record is synced with status 1 and a waiting timer started now, before any screen
        // exists.
        ConversationSyncer.syncConversation(SalesIQChat("conv-f5", "chid-f5", "visitor-1", 1000L, 1, 0).apply {
            waitingTimerStartTime = System.currentTimeMillis()
        })
        // The chid extra is the only thing naming the chat; the activity hosts ChatFragment in
        // siq_chat_fragment_container, where the test looks it up.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", "chid-f5")
        val fragment = (Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get())
            .supportFragmentManager.findFragmentById(R.id.siq_chat_fragment_container) as ChatFragment
        waitFor { fragment.chat != null }
        Thread.sleep(50)
        // The stored record is changed behind the open screen: a draft and an unread count of 2
        // are synced, and the screen is not told yet.
        ConversationSyncer.syncConversation(LiveChatUtil.getChat("chid-f5")!!.apply { draft = "half typed"; unreadCount = 2 })
        // Told that the chat changed, the screen restores it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .sendBroadcast(Intent("receivelivechat").putExtra("message", "refreshchat").putExtra("chid", "chid-f5"))
        // The queue time view turning visible marks that the screen has reloaded the record after
        // the broadcast; the draft and the unread count reset to 0 are checked next.
        waitFor { fragment.chatViewHolder.queueTimeView.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.VISIBLE, fragment.chatViewHolder.queueTimeView.visibility)
        assertEquals("half typed", fragment.chatViewHolder.inputField.text.toString())
        waitFor { LiveChatUtil.getChat("chid-f5")!!.unreadCount == 0 }
        assertEquals(0, LiveChatUtil.getChat("chid-f5")!!.unreadCount)
    }

    @Test
    fun anAttendedChatOffersItsAutoChatsAndSubmitSendsThemAsItsLogs() {
        // Three chats are synced: chid-t1 with status 4, the trigger flag and a question; chid-t2
        // with status 4 and neither; and chid-f7 with status 2, which is the one opened.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        ConversationSyncer.syncConversation(SalesIQChat("conv-t1", "chid-t1", "visitor-1", 1000L, 4, 0).apply {
            isTriggeredChat = true
            question = "Need help?"
        })
        ConversationSyncer.syncConversation(SalesIQChat("conv-t2", "chid-t2", "visitor-1", 1000L, 4, 0))
        ConversationSyncer.syncConversation(SalesIQChat("conv-f7", "chid-f7", "visitor-1", 1000L, 2, 0))
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", "chid-f7")
        Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        // Opening chid-f7 shows the dialog with no tap from the test.
        waitFor { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertNotNull(dialog)
        // Only the chat a trigger started is listed; Submit sends the list as the chat's file message (UploadAppLogsCoroutine).
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // A lambda, so that each poll queries the store afresh for the first File message of
        // chid-f7.
        val logs = { MessageRepository().getMessages("chid-f7").firstOrNull { it.messageType == Message.MessageType.File } }
        waitFor { logs() != null }
        assertEquals("app_logs.txt", logs()!!.attachment!!.fileName)
        // The file at extras.coverPath reads exactly chid-t1's chid, conversation id, status and
        // question, separated by spaces; chid-t2, which was not triggered, is absent.
        assertEquals("chid-t1 conv-t1 4 Need help?", java.io.File(logs()!!.extras!!.coverPath!!).readText())
        assertTrue(!dialog.isShowing)
    }
}
