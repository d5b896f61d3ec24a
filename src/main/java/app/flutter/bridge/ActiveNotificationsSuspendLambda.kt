/*
 * Lists the notifications currently shown through the system NotificationManager and turns each
 * one that carries an embedded push bundle into a map via NotificationMapper, using the
 * notification's id and tag.
 */
package app.flutter.bridge

import android.app.NotificationManager
import android.content.Context
import app.notifications2.NotificationMapper
import com.urbanairship.push.PushMessage
import host.BridgeHost

internal class ActiveNotificationsSuspendLambda(private val bridgeHost: BridgeHost) : suspend () -> ArrayList<LinkedHashMap<*, *>> {

    override suspend fun invoke(): ArrayList<LinkedHashMap<*, *>> {

        // The cast throws if the update manager's context is not a Context.
        val context = bridgeHost.updateManager.context as Context

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val notifications = notificationManager.getActiveNotifications()

        // Notifications without the bundle, or whose mapping yields null, are dropped by
        // mapNotNullTo, so the result can be shorter than the active list or empty.
        return notifications.mapNotNullTo(ArrayList()) { notification ->

            val id = notification.id

            val tag = notification.tag

            val notificationPayload = notification.notification.extras.getBundle("com.urbanairship.push_bundle")

            notificationPayload?.let { PushMessage(it) }?.let { message ->

                NotificationMapper.toMap(message, id, tag)
            }
        }
    }
}
