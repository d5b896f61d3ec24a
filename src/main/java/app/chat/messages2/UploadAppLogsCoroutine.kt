/*
 * Joins the given log lines into one string, writes it through the view model to a cache file
 * named from a string resource, and sends that file as a plain-text file message. If there is no
 * application, "app_logs.txt" is used as the name. The current time feeds the file name and is
 * also passed to sendMessage as a string. Any exception raised in these steps is caught and
 * logged, not thrown.
 */
package app.chat.messages2

import app.files.FileSource
import app.init.InitHelper
import app.util.FileCacheHolder
import app.util.TimeUtil
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.util.ArrayList

suspend fun uploadAppLogsCoroutine(
    logs: ArrayList<String>,
    model: ChatViewModel,
    currentId: String,
    chid: String,
    attenderId: String){
    runCatching {
        val dateAsId = TimeUtil.currentTime()
        val stringBuilder = StringBuilder()

        // Lines are appended with no separator, so any line break must already be part of each
        // entry.
        for (log in logs) {
            stringBuilder.append(log)
        }

        val name =
            InitHelper.getApplication()?.getString(R.string.all_app_logs_file_name) ?: "app_logs.txt"
        val finalFileName = FileCacheHolder.getFileName(name, dateAsId)
        val file: File? = model.writeStringToFile(
            stringBuilder,
            finalFileName
        )

        // Nothing is sent when the logs are empty or when the written file is null or zero bytes
        // long.
        if (stringBuilder.isNotEmpty() && file != null && file.length() > 0L) {
            val size = file.length()
            model.sendMessage(
                currentId,
                chid,
                attenderId,
                dateAsId.toString(),
                Message.f_2.File,
                Message.Attachment(
                    fileName = name,
                    fileExtn = "text/plain",
                    fileSize = size,
                    fileMimeType = "text/plain"
                ),
                Message.Extras(
                    fileurl = file.absolutePath,
                    filename = file.name,
                    filesize = size,
                    filedrid = FileSource.AppLogs
                ),
                fileToUpload = listOf(file)
            )
        }
    }.onFailure { LiveChatUtil.log(it) }
}
