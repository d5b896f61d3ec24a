package us.zoom.proguard

import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.mm.MMZoomFile

/** A row of a chat's file list: a folder, or a file of the chat sessionId; id is the folder's id or the file's web id. */
data class FileListItem(
    val id: String,
    val isFolder: Boolean,
    val folder: ZmFolder? = null,
    val file: MMZoomFile? = null,
    val sessionId: String? = null,
)
