/*
 * Puts the chat's ids into the intent, builds an auto-cancelling notification titled with the
 * app's label, and posts it through NotificationHelper on the default channel. The notification id
 * comes from the conversation id, so each conversation has one slot.
 */
package app.notify

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import compat.NotificationBuilder

/**
 * Posts the notification of a chat that has started: the question as its text, tapping it opens
 * the intent (with the bundle's extras and the chat's ids). One notification a conversation: a
 * later one for the same conversation replaces it.
 */
object ChatNotifier {
    @JvmStatic
    fun show(context: Context, intent: Intent, bitmap: Bitmap?, bundle: Bundle?, chatId: String, convId: String, questionText: String) {
        // Bundle extras are applied first, so the "chid" and "convid" arguments overwrite any keys
        // of the same name in the bundle.
        bundle?.let { intent.putExtras(it) }
        intent.putExtra("chid", chatId)
        intent.putExtra("convid", convId)
        val builder = NotificationBuilder(context, NotificationHelper.DEFAULT_CHANNEL)
        builder.contentTitle = NotificationBuilder.limitLength(context.applicationInfo.loadLabel(context.packageManager))
        builder.contentText = NotificationBuilder.limitLength(questionText)
        // createPendingIntent also records the context that NotifyHelper.post needs, so this step
        // has to run before the post.
        builder.contentIntent = NotificationHelper.createPendingIntent(context, intent)
        builder.setFlag(android.app.Notification.FLAG_AUTO_CANCEL, true)
        val notification = builder.build()
        // The sender's picture, when there is one, is shown beside the text.
        @Suppress("DEPRECATION")
        bitmap?.let { notification.largeIcon = it }
        // The id is the hash of convId, so a later post for the same conversation replaces the
        // earlier notification.
        NotificationHelper.NotifyHelper.post(NotificationHelper.DEFAULT_CHANNEL, convId.hashCode(), notification)
    }
}
