/*
 * A singleton that holds a dialog warning before a link from chat is opened. Only the url is put
 * in the fragment's arguments, so it survives the dialog being recreated. The Open button stores a
 * per-messenger preference flag and then opens the url, while the Cancel button only dismisses.
 */
package us.zoom.proguard

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.videomeetings.R

/** Pages the chat screens open for the user. */
class ChatNavigationHelper private constructor() {

    /**
     * Asks before opening a link tapped in the chat sessionId that may not be safe. Opening it
     * records that the user has been told (FTE_SUSPICIOUS_LINK_REMIND), so later links open at once.
     */
    fun showSuspiciousLinkDialog(fragmentManager: FragmentManager, sessionId: String?, url: String?) {
        SuspiciousLinkDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
            }
        }.show(fragmentManager, SuspiciousLinkDialog.TAG)
    }

    class SuspiciousLinkDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // A null url is passed on unchanged, both to the message and to UrlLauncher.openUrl.
            val url = arguments?.getString(ARG_URL)
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_mm_suspicious_link_title_p7)
                .setMessage(url)
                .setPositiveButton(R.string.zm_mm_suspicious_link_open_p7) { _, _ ->
                    val inst = ChatSessionManager.getInstance()
                    // The flag is saved before the link is opened, under a key built for the team
                    // chat's messenger instance, so it is recorded even if opening the link fails.
                    PreferenceUtil.saveBooleanValue(MessengerPreferenceKeys.getKey("FTE_SUSPICIOUS_LINK_REMIND", inst), true)
                    UrlLauncher.openUrl(context, url)
                }
                .setNegativeButton(R.string.zm_draft_tab_cancel_478534, null)
                .create()
        }

        companion object {
            const val TAG = "SuspiciousLinkDialog"
        }
    }

    companion object {
        private const val ARG_URL = "url"
        private val instance = ChatNavigationHelper()

        @JvmStatic
        fun getInstance(): ChatNavigationHelper = instance
    }
}
