/*
 * Uploads a screenshot through the chat screen's fragment, but only if the current activity is a
 * ChatActivity whose first fragment is a ChatFragment. In that case it computes the file size on
 * the IO dispatcher and passes the file, name and timestamp to uploadFile. Otherwise it returns
 * without doing anything.
 */
package app.chat.messages

import app.chat.ui.ChatFragment

import com.zoho.livechat.android.ui.activities.ChatActivity

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import manager.ApplicationManager

class ScreenshotSaveTask(
    private val nameRef: Ref.ObjectRef<String>,
    private val file: File?,
    private val timestamp: Long?
) {
    suspend operator fun invoke() {
        val activity = ApplicationManager.currentActivity as? ChatActivity
        val fragment = activity?.supportFragmentManager?.fragments?.firstOrNull() as? ChatFragment ?: return
        val fileName = nameRef.element
        val fileSize = withContext(Dispatchers.IO) { PendingConsentChat(file)() }
        fragment.uploadFile(
            file = file,
            mimeType = "image/jpeg",
            fileSize = fileSize,
            fileName = fileName,
            messageTime = timestamp
        )
    }
}
