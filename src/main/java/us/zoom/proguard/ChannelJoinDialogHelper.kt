/*
 * Shows a confirm dialog for the channel jid, titled with the group's name when the messenger
 * knows it. Only jid and requestKey are put in the fragment's arguments, so they survive the
 * dialog being recreated. The Join button starts an asynchronous join and, on success, posts the
 * room to the parent fragment manager under requestKey.
 */
package us.zoom.proguard

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.listener.CallbackResult
import com.belrozo.videobox.view.mm.MMZoomXMPPRoom
import us.zoom.videomeetings.R

/**
 * Asks whether to join a public channel that a link leads to. Join joins it through the chat
 * repository and hands the joined channel back as the fragment result requestKey ("room": an
 * MMZoomXMPPRoom); Cancel, or a channel that can't be joined, hands back nothing. The messenger's
 * public join takes neither the link's password nor where the join came from (from).
 */
object ChannelJoinDialogHelper {

    @JvmStatic
    fun show(fragmentManager: FragmentManager, jid: String, password: String?, requestKey: String, from: Int) {
        val dialog = ChannelJoinDialog()
        dialog.arguments = Bundle().apply {
            putString(ARG_JID, jid)
            putString(ARG_REQUEST_KEY, requestKey)
        }
        dialog.show(fragmentManager, ChannelJoinDialog::class.java.name)
    }

    private const val ARG_JID = "jid"
    private const val ARG_REQUEST_KEY = "requestKey"

    class ChannelJoinDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val args = requireArguments()
            val jid = args.getString(ARG_JID).orEmpty()
            val inst: MessengerInstance = ChatSessionManager.getInstance()
            // The title falls back to the raw jid when there is no messenger, no such group, or an
            // empty group name; for example, an unknown jid is shown as the jid itself.
            val name = inst.zoomMessenger?.getGroupById(jid)?.groupName?.ifEmpty { null } ?: jid
            // Read now, while the dialog is attached, because the join answers later, possibly
            // after the dialog is dismissed, when parentFragmentManager would throw.
            val fragmentManager = parentFragmentManager
            return AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.zm_deeplink_join_channel_title, name))
                .setPositiveButton(R.string.zm_deeplink_join_channel_join) { _, _ ->
                    ChatRepositoryProvider.getInstance(inst).getChatInfoRepository().joinPublicRoom(jid) { _, result ->
                        if (result == CallbackResult.SUCCESS) {
                            // The room is built from the jid and the title's name; any result
                            // other than SUCCESS posts nothing, so the caller gets no result at
                            // all.
                            val room = MMZoomXMPPRoom(jid, name, 0, null, false)
                            fragmentManager.setFragmentResult(args.getString(ARG_REQUEST_KEY).orEmpty(), Bundle().apply {
                                putSerializable("room", room)
                            })
                        }
                    }
                }
                .setNegativeButton(R.string.zm_deeplink_private_channel_cancel_380105, null)
                .create()
        }
    }
}
