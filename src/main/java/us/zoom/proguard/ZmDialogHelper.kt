package us.zoom.proguard

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.ptapp.mm.ZoomFile
import java.io.File
import java.util.UUID
import us.zoom.videomeetings.R

/** Opens the dialogs and pages that chat screens share, through its navigator. */
object ZmDialogHelper {

    class Navigator {
        /** Shows the sort dialog the builder describes; the caller keeps it to close it. */
        fun showDialog(manager: FragmentManager, builder: ZmSortDialog.Builder): ZmSortDialog {
            val dialog = builder.build()
            dialog.show(manager, ZmSortDialog::class.java.name)
            return dialog
        }

        /**
         * Opens a chat file (fileId, of the message msgId in the thread, at serverTime) in a viewer
         * app, from its downloaded copy. A file not downloaded yet is asked for and the user told.
         */
        fun openFileViewer(
            fragment: Fragment,
            sessionId: String,
            msgId: String,
            threadId: String,
            serverTime: Long,
            fileId: String,
            requestCode: Int,
        ): Boolean {
            val mgr = ChatSessionManager.getInstance().zoomFileContentMgr
            val file = mgr.getFileWithWebFileID(fileId) ?: return false
            val path = file.localPath
            mgr.destroyFileObject(file)
            if (path.isNullOrEmpty() || !File(path).exists()) {
                mgr.syncFileInfoByFileID(fileId)
                ToastUtils.show(fragment.getString(R.string.zm_msg_file_not_downloaded_p6), 1, 17)
                return false
            }
            val intent = Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(fragment.requireContext(), "uk.elvivel.pathfinder.fileprovider", File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("sessionId", sessionId)
                .putExtra("messageId", msgId)
                .putExtra("threadId", threadId)
                .putExtra("serverTime", serverTime)
                .putExtra("zoomFileWebId", fileId)
            return try {
                fragment.startActivityForResult(intent, requestCode)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }

        /**
         * Forwards the file fileId of the chat sessionId to each chat of targets: the file is
         * shared there now, and the messenger's listeners are told of each share.
         */
        fun forwardFiles(
            manager: FragmentManager?,
            targets: List<String>,
            fileId: String,
            msgId: String,
            sessionId: String,
            threadId: String?,
            note: String?,
            fragment: Fragment,
            requestCode: Int,
        ) {
            val inst = ChatSessionManager.getInstance()
            val mgr = inst.zoomFileContentMgr
            val file: ZoomFile = mgr.getFileWithWebFileID(fileId) ?: return
            val now = System.currentTimeMillis()
            for (target in targets) {
                file.shares.add(ZoomFile.Share(target, now))
            }
            mgr.destroyFileObject(file)
            for (target in targets) {
                inst.messengerUIListenerMgr.Indicate_FileShared(UUID.randomUUID().toString(), fileId, target, target, msgId, 0)
            }
        }
    }

    private val navigator = Navigator()

    @JvmStatic
    fun getNavigator(): Navigator = navigator
}
