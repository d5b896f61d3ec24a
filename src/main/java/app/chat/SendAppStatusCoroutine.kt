/*
 * Returns early when no auth token is stored. Otherwise it syncs the Chat feature through the chat
 * service and then sends a local broadcast with the receivelivechat action and message appstatus.
 */
package app.chat

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import feature.ChatFeature

internal suspend fun sendAppStatusCoroutine(module: ChatModule) {
    module.getDataStore().getAuthToken() ?: return
    val service = module.chatService.value
    service.syncFeatures(listOf(ChatFeature.Chat))
    val broadcastManager = LocalBroadcastManager.getInstance(module.application)
    val intent = Intent("receivelivechat")
    intent.putExtra("message", "appstatus")
    broadcastManager.sendBroadcast(intent)
}
