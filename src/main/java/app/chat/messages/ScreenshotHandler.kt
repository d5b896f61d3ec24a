/*
 * Takes the pending screenshot out of ScreenshotState and derives a timestamp and display name
 * from its file name. A direct send uploads the image to the current chat in the background and
 * opens the chat screen. Otherwise the file goes to ScreenshotSaveTask on the UI scope, so the
 * open chat fragment uploads it.
 */
package app.chat.messages

import android.content.Intent

import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import app.scopes.CoroutineScopes
import app.init.InitHelper
import manager.ApplicationManager
import app.screenshot.ScreenshotState
import app.state.FontManager
import app.util.FileCacheHolder

class ScreenshotHandler(private val fromUser: Boolean) {
    suspend operator fun invoke() {
        val nameRef = Ref.ObjectRef<String>()
        // ScreenshotState.screenshotFile must be non-null on entry; the pending flag and the file
        // are cleared right after the copy.
        nameRef.element = ScreenshotState.screenshotFile!!.name
        val screenshotFile = FileCacheHolder.putImageInSdcard(ScreenshotState.screenshotFile, nameRef.element)
        ScreenshotState.isScreenshotPending = false
        ScreenshotState.screenshotFile = null
        // The second underscore-separated part is the timestamp: "shot_12345_a.png" gives 12345,
        // and a non-numeric part gives null.
        val timestamp = nameRef.element.split("_")[1].toLongOrNull()
        val chat = LiveChatUtil.getChat(ChatServiceScope.chatId)
        // Outside the chat screen, or inside it on another conversation, the screenshot is sent directly
        val directToSend = if (!fromUser && ApplicationManager.currentActivity is ChatActivity) {
            FontManager.getInstance().activeChatId != ChatServiceScope.chatId
        } else {
            true
        }
        // The name is rebuilt only after parsing, so a null timestamp yields
        // "screenshot_null.jpg".
        nameRef.element = "screenshot_$timestamp.jpg"

        if (directToSend) {
            // With no chat for the id, no upload starts, yet the chat screen is still opened.
            chat?.let { lanlaNixChat ->
                val imageFile = screenshotFile!!
                val fileName = nameRef.element
                CoroutineScopes.ioScope.launch {
                    ImageAttachmentUploader(timestamp, imageFile, lanlaNixChat, fileName)()
                }
            }

            InitHelper.getApplication()?.let { application ->
                val openIntent = Intent(InitHelper.getApplication(), ChatActivity::class.java)
                openIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                openIntent.putExtra("chid", ChatServiceScope.chatId)
                application.startActivity(openIntent)
            }
            return
        }

        CoroutineScopes.uiScope.launch {
            ScreenshotSaveTask(nameRef, screenshotFile, timestamp)()
        }
    }
}
