/*
 * Declares the dialogs the chat module offers other modules: getShareInviteDialog returns a
 * ShowableDialog, which the caller then shows with its own fragment manager.
 */
package us.zoom.proguard

import androidx.fragment.app.FragmentManager

/** Opens the chat module's dialogs that other modules ask for. */
interface ZmNavDialog {
    /** A dialog that can be shown in a fragment manager. */
    interface ShowableDialog {
        fun show(manager: FragmentManager)
    }

    /** The dialog that shares the invite link of the chat sessionId (made at timeStamp). */
    fun getShareInviteDialog(sessionId: String, link: String, timeStamp: Long): ShowableDialog
}
