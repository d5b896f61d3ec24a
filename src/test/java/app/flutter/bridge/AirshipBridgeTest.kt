package app.flutter.bridge

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.airship.flutter.AirshipPlugin
import host.PluginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.elvivel.pathfinder.DartSide
import uk.elvivel.pathfinder.DartSide.Answer
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class AirshipBridgeTest {
    private lateinit var activity: MainActivity
    private lateinit var dart: DartSide
    private lateinit var manager: NotificationManager

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = DartSide(activity)
        manager = activity.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT))
    }

    private fun post(id: Int, tag: String?, payload: Bundle?) {
        val notification = Notification.Builder(activity, "push").setContentTitle("t").setSmallIcon(android.R.drawable.ic_dialog_info).build()
        if (payload != null) {
            notification.extras.putBundle("com.urbanairship.push_bundle", payload)
        }
        manager.notify(tag, id, notification)
    }

    @Test
    fun activeNotificationsListOnlyThoseWithAPushPayload() {
        post(7, "news", Bundle().apply { putString("alert", "Hello") })
        post(8, null, null)
        val answer = dart.call(AirshipPlugin.CHANNEL, "getActiveNotifications")
        val expected = listOf(mapOf("notificationId" to 7, "tag" to "news", "extras" to mapOf("alert" to "Hello")))
        assertEquals(Answer.Success(expected), answer)
    }

    @Test
    fun clearNotificationCancelsByIdAndTag() {
        post(5, "a", null)
        post(5, null, null)
        post(6, null, null)
        // A non-numeric id and an empty identifier cancel nothing.
        assertEquals(Answer.Success(null), dart.call(AirshipPlugin.CHANNEL, "clearNotification", "x:a"))
        assertEquals(Answer.Success(null), dart.call(AirshipPlugin.CHANNEL, "clearNotification", ""))
        assertEquals(3, shadowOf(manager).allNotifications.size)
        dart.call(AirshipPlugin.CHANNEL, "clearNotification", "5:a")
        dart.call(AirshipPlugin.CHANNEL, "clearNotification", "6")
        assertEquals(listOf(5), manager.activeNotifications.map { it.id })
        assertEquals(null, manager.activeNotifications[0].tag)
    }

    @Test
    fun applyOperationsWritesAllOrNothing() {
        val prefs = activity.getSharedPreferences(PluginManager.ATTRIBUTES, Context.MODE_PRIVATE)
        prefs.edit().putString("old", "1").apply()
        val ops = listOf(
            mapOf("action" to "set", "key" to "plan", "value" to "gold"),
            mapOf("action" to "set", "key" to "seats", "value" to 3),
            mapOf("action" to "remove", "key" to "old"),
        )
        assertEquals(Answer.Success(null), dart.call(AirshipPlugin.CHANNEL, "applyOperations", ops))
        assertEquals(mapOf("plan" to "\"gold\"", "seats" to "3"), prefs.all)
        // An unknown action fails the call before anything is written.
        val bad = listOf(mapOf("action" to "remove", "key" to "plan"), mapOf("action" to "rename", "key" to "seats"))
        assertTrue(dart.call(AirshipPlugin.CHANNEL, "applyOperations", bad) is Answer.Error)
        assertEquals(mapOf("plan" to "\"gold\"", "seats" to "3"), prefs.all)
    }

    @Test
    fun notificationStatusFollowsTheSetting() {
        assertEquals(Answer.Success(mapOf("areNotificationsAllowed" to true)), dart.call(AirshipPlugin.CHANNEL, "getNotificationStatus"))
        shadowOf(manager).setNotificationsEnabled(false)
        assertEquals(Answer.Success(mapOf("areNotificationsAllowed" to false)), dart.call(AirshipPlugin.CHANNEL, "getNotificationStatus"))
        assertEquals(Answer.NotImplemented, dart.call(AirshipPlugin.CHANNEL, "noSuchMethod"))
    }
}
