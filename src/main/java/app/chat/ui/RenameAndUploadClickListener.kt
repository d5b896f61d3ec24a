/*
 * Click handler that renames the cached file with a fresh time-based counter, removes the name
 * view from the window, and then uploads the file. The counter and file are shared through Ref
 * holders, so the new values are visible to whoever created them.
 */
package app.chat.ui

import android.view.View
import android.view.WindowManager
import time.TimeUtil
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class RenameAndUploadClickListener(var file: Ref.ObjectRef<File?>, private val counter: Ref.LongRef, private var windowManager: WindowManager?, private var fileNameTextView: View, scope: CoroutineScope, private var chatFragment: ChatFragment, var byteInputStream: InputStream?, var name: String?, private var fileSize: Long, var mimeType: String?) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Replaces the counter digits in the name with the current time and stores that time back
        // as the counter; for example, counter 42 and "img42.png" with time 99 give "img99.png".
        val oldFileName = file.element?.name?.replace(counter.element.toString(), TimeUtil.getCurrentTime().toString().apply {
            counter.element = toLong()
        })
        file.element?.let {
        // The Ref points at the new path only if renameTo succeeds; otherwise the old file is
        // uploaded.
        if (it.renameTo(File(it.parent, oldFileName ?: "")))
            file.element = File(file.element?.parent, oldFileName ?: "")
        }
        windowManager?.removeViewImmediate(fileNameTextView)
        runCatching {
            // Upload failures are logged and not rethrown, so the click never crashes.
            chatFragment.uploadFile(byteInputStream, file.element, name, fileSize, mimeType, counter.element)
        }.onFailure { LiveChatUtil.log(it) }
    }
}
