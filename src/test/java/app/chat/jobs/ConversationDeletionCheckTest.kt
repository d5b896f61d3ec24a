/*
 * Checks that ConversationDeletionCheck, given the chats a listener holds, broadcasts a revalidate
 * message only when one of them is no longer stored. It stores chat_1 and registers a local
 * receiver on receivelivechat. It then runs the check twice, once while the chat is kept and once
 * after removing it. Each time it idles the main looper so queued broadcasts arrive before the
 * assertion.
 */
package app.chat.jobs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.sync.ConversationSyncer
import app.notify.VisitorChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversationDeletionCheckTest {
    @Test
    fun aListenersChatNoLongerKeptAsksTheScreensToRevalidate() {
        val application = RuntimeEnvironment.getApplication()
        MobilistenInitProvider.application = application
        ConversationSyncer.syncConversation(SalesIQChat("conv_1", "chat_1", "visitor", 1L, 2, 0))
        val heard = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard += intent.getStringExtra("message") }
        }
        val manager = LocalBroadcastManager.getInstance(application)
        manager.registerReceiver(receiver, IntentFilter("receivelivechat"))
        try {
            val chats = arrayListOf(VisitorChat("chat_1", "conv_1", 2, 1L, null, null, 0))
            // The check is a suspending invoke, run to completion with runBlocking.
            runBlocking { ConversationDeletionCheck(chats)() }
            shadowOf(Looper.getMainLooper()).idle()
            // While chat_1 is still stored, nothing is broadcast.
            assertEquals(emptyList<String?>(), heard)

            ConversationSyncer.removeConversation("chat_1")
            runBlocking { ConversationDeletionCheck(chats)() }
            shadowOf(Looper.getMainLooper()).idle()
            // After removal, exactly one validate_conversation_for_deletion message is heard, so
            // one missing chat triggers one broadcast.
            assertEquals(listOf("validate_conversation_for_deletion"), heard)
        } finally {
            // LocalBroadcastManager is a process-wide singleton, so unregistering in finally stops
            // this receiver from hearing later tests.
            manager.unregisterReceiver(receiver)
        }
    }
}
