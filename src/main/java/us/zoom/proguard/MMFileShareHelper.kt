/*
 * Offers two chat dialogs built on the messenger of ChatSessionManager. shareFile lists the chats
 * a file may go to and hands the pick straight to the fragment's onActivityResult, as if another
 * screen had returned it. showSearch asks for words, search sends a file search and waits for its
 * report through IMCallbackManager, then turns the hits into names and opens the chosen file in
 * the viewer.
 */
package us.zoom.proguard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.belrozo.videobox.ptapp.IMCallbackUI
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.videomeetings.R

/** Where a chat file is shared to, and the search of a chat's files by name. */
object MMFileShareHelper {

    /**
     * Asks which chat to share the file fileId to: the messenger's chats other than the one of
     * args' "sessionId" (and the user's own, My Notes, only when includeMyNotes). The pick goes back
     * to the fragment's onActivityResult under requestCode: args, with "selectedItems" the chats.
     */
    @JvmStatic
    fun shareFile(
        fragment: Fragment,
        args: Bundle,
        groupsOnly: Boolean,
        buddiesOnly: Boolean,
        includeMyNotes: Boolean,
        mode: Int,
        isIntegration: Boolean,
        requestCode: Int,
        allowExternal: Boolean,
        multiSelect: Boolean,
        title: String?,
        hint: String?,
        fileId: String,
    ) {
        // Nothing happens when the fragment has no context or there is no messenger.
        val context = fragment.context ?: return
        val messenger = ChatSessionManager.getInstance().zoomMessenger ?: return
        val myJid = messenger.myself?.jid
        val from = args.getString("sessionId")
        // For example, with from = A, the chats A (a group), B (one-to-one) and the user's own,
        // and buddiesOnly set without includeMyNotes, only B is left; the ids are then sorted so
        // the list order does not depend on the messenger.
        val targets = messenger.allSessionIds.filter { id ->
            val session = messenger.getSessionById(id)
            id != from && session != null &&
                (!groupsOnly || session.isGroup) && (!buddiesOnly || !session.isGroup) &&
                (includeMyNotes || id != myJid)
        }.sorted()
        // With no chat left the user sees a toast and no dialog.
        if (targets.isEmpty()) {
            ToastUtils.show(context.getString(R.string.zm_msg_no_chat_to_share_p6), Toast.LENGTH_LONG, Gravity.CENTER)
            return
        }
        android.app.AlertDialog.Builder(context)
            .setTitle(title ?: context.getString(R.string.zm_btn_share))
            .setItems(targets.map { displayName(it) }.toTypedArray()) { _, which ->
                val data = Intent().putExtras(args).putStringArrayListExtra("selectedItems", arrayListOf(targets[which]))
                // The result intent carries args unchanged plus selectedItems, a list holding the
                // one picked id; it reaches onActivityResult at once on the tap, not through the
                // activity.
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
            }
            .show()
    }

    private fun displayName(sessionId: String): String {
        // Falls back to the raw id when the session is gone or when it has no group name or screen
        // name.
        val session = ChatSessionManager.getInstance().zoomMessenger?.getSessionById(sessionId) ?: return sessionId
        val name = if (session.isGroup) session.sessionGroup?.groupProperty?.name else session.sessionBuddy?.screenName
        return if (name.isNullOrEmpty()) sessionId else name
    }

    /**
     * Searches the files of the chat sessionId by name: the user types the words, the messenger's
     * search answers, and the names found are listed; picking one opens it in the file viewer.
     */
    @JvmStatic
    fun showSearch(fragment: Fragment, requestCode: Int, sessionId: String) {
        val context = fragment.context ?: return
        val input = android.widget.EditText(context).apply { setHint(R.string.zm_hint_search_files_p6) }
        android.app.AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(R.string.zm_btn_search_p6) { _, _ ->
                search(fragment, requestCode, sessionId, input.text.toString())
            }
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .show()
    }

    private fun search(fragment: Fragment, requestCode: Int, sessionId: String, words: String) {
        val filter = IMProtos.FileSearchFilter.newBuilder()
            .setKeyWord(words)
            .setSessionId(sessionId)
            .setType(1)
            .setResourceType(0)
            .build()
        // The returned request id is what tells this search's report apart from all the others
        // that IMCallbackManager passes on.
        val reqId = ChatSessionManager.getInstance().searchMgr.searchFilesContent(filter)
        // The listener is added after the search is sent; it hears every search report and keeps
        // listening until the one for reqId arrives.
        IMCallbackManager.getInstance().addListener(object : IMCallbackUI.SimpleIMCallbackUIListener() {
            override fun Indicate_SearchFileResponse(responseId: String?, result: Int, response: IMProtos.FileFilterSearchResults?) {
                if (responseId != reqId) return
                // Removed before anything else, so a later report with the same id is not handled
                // twice.
                IMCallbackManager.getInstance().removeListener(this)
                val context = fragment.context ?: return
                val mgr = ChatSessionManager.getInstance().zoomFileContentMgr
                // Hits whose file object cannot be found are left out; for the rest the name is
                // read, the object is handed back through destroyFileObject, and id and name are
                // kept as a pair.
                val found = response?.searchResultList.orEmpty().mapNotNull { hit ->
                    mgr.getFileWithWebFileID(hit.fileId)?.let { file ->
                        val name = file.fileName
                        mgr.destroyFileObject(file)
                        hit.fileId to name
                    }
                }
                if (found.isEmpty()) {
                    ToastUtils.show(context.getString(R.string.zm_msg_no_files_found_p6), Toast.LENGTH_LONG, Gravity.CENTER)
                    return
                }
                android.app.AlertDialog.Builder(context)
                    .setItems(found.map { it.second }.toTypedArray()) { _, which ->
                        ZmDialogHelper.getNavigator().openFileViewer(fragment, sessionId, "", "", 0L, found[which].first, requestCode)
                    }
                    .show()
            }
        })
    }
}
