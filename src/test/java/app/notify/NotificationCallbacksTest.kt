/*
 * Robolectric tests for the notification result callbacks: each test builds a callback, hands it a
 * ChatResult, then reads back what the shadowed NotificationManager holds. A result that carries a
 * bundle leads to a post on the named channel, with that bundle inside the tap intent under
 * "payload". A result with no bundle and an error code posts nothing. The tests share one
 * application, one manager and one payload bundle whose "chid" entry is the value the tap is
 * checked for.
 */
package app.notify

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import compat.NotificationBuilder
import compat.NotificationStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.ChatResult
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class NotificationCallbacksTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private val payload = Bundle().apply { putString("chid", "c1") }

    /**
     * Recovers the Intent behind the notification's content PendingIntent through its shadow, so a
     * test can read the extras a tap would deliver.
     */
    private fun tapIntent(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent

    @Test
    fun aSuccessfulResultPostsOnTheChannelWithThePayloadInTheTap() {
        ShowNotification(Intent(app, MainActivity::class.java), app, "New message", "Hello", "chats").onResult(ChatResult(payload))
        // The lookup goes by tag "chats" and id 1480, so a post under any other tag or id reads
        // back nothing and the next line fails.
        val posted = shadowOf(manager).getNotification("chats", 1480)
        assertEquals("New message", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("c1", tapIntent(posted).getBundleExtra("payload")!!.getString("chid"))
        // Nothing in the test creates the channel, so its presence shows the callback created it
        // before posting.
        assertEquals("chats", manager.getNotificationChannel("chats").id)
    }

    @Test
    fun aFailedResultPostsNothing() {
        ShowNotification(Intent(app, MainActivity::class.java), app, "t", "x", "chats").onResult(ChatResult(null, "CHAT_EXISTS"))
        // size() counts every posted notification, so zero proves there was no post under any tag
        // or id.
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun theNotifierKindChoosesTheIdAndARepostReplaces() {
        // Each notifier gets its own builder carrying the given title, so each post can be told
        // apart by EXTRA_TITLE.
        fun notifier(kind: Int, title: String) = ChannelNotifier(Intent(app, MainActivity::class.java),
            NotificationBuilder(app, "calls").apply { contentTitle = title }, app, "calls", kind)
        notifier(0, "first").onResult(ChatResult(payload))
        notifier(5, "other").onResult(ChatResult(payload))
        notifier(0, "second").onResult(ChatResult(payload))
        // Kind 0 and kind 5 post under different ids, and the second kind-0 post reuses its id, so
        // three posts leave two notifications.
        assertEquals(2, shadowOf(manager).size())
        // Id 1481, the kind-0 id, now shows the later title, so the repost replaced the first one
        // instead of adding beside it.
        assertEquals("second", shadowOf(manager).getNotification("calls", 1481).extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("other", shadowOf(manager).getNotification("calls", 1482).extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    @Test
    fun aStyledNotificationShowsTheStyledTextUnderItsId() {
        ShowStyledNotification(Intent(app, MainActivity::class.java), app, "Agent", "plain", NotificationStyle(),
            SpannableStringBuilder("styled"), 77L).onResult(ChatResult(payload))
        // The styled callback posts under the id it was given (77L read back as 77) on
        // NotificationHelper.DEFAULT_CHANNEL.
        val posted = shadowOf(manager).getNotification(NotificationHelper.DEFAULT_CHANNEL, 77)
        assertEquals("styled", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // FLAG_AUTO_CANCEL must be set, so a tap also dismisses the notification.
        assertTrue(posted.flags and Notification.FLAG_AUTO_CANCEL != 0)
    }
}
