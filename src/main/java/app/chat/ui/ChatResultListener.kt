/*
 * Receives window-inset, activity-result and fragment-result callbacks for a chat screen and
 * passes the work back to the host ChatFragment. The kind fixed at construction decides how
 * onActivityResult casts its result, so each instance must be registered only with a launcher
 * whose result type matches its kind. Permission results show a toast or a settings dialog when
 * denied. Picker results become attachment messages or are handed to fragment coroutines. Fragment
 * results either reload the current chat for a consent check or switch the screen to another chat.
 */
package app.chat.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.chat.coroutines.ChatScopes
import app.chat.dialogs.ChatUtils
import app.chat.time.TimeHelper
import app.chat.utils.FileCacheHolder
import app.chat.utils.PermissionDialogs
import app.chat.utils.ToastUtils
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Kind 0 = camera permission, 1 = audio permission, 2 = file upload widget picker,
// 3 = result handled on the IO dispatcher, 4 = result handled on the app scope, 5 = media picker.
internal class ChatResultListener(private val kind: Int, private val host: ChatFragment) :
    ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener,
    FragmentResultListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val fragment = this.host
        // Acts only once the keyboard is showing, then unregisters itself from the root view, so
        // the jump to the bottom happens once per registration instead of on every later inset
        // change.
        if (fragment.isImeVisible()) {
            fragment.scrollToBottom(false)
            ViewCompat.setOnApplyWindowInsetsListener(fragment.getRootView()!!, null)
        }
        // Insets are passed on unchanged to the default dispatch, so child views still get them.
        return ViewCompat.onApplyWindowInsets(v, insets)
    }

    /**
     * Each branch casts result to the type its kind expects; pairing a kind with the wrong
     * launcher fails with a ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        val fragment = this.host
        when (kind) {
            0 -> {
                val granted = result as Boolean
                // A false rationale after a denial usually means the user chose not to be asked
                // again, so the else branch sends them to the settings dialog instead of a toast.
                if (granted) {
                    fragment.openCamera()
                } else if (fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    ToastUtils.showToast(2131952891)
                } else {
                    // Its dismiss reports request 305 to the screen (DismissHandler kind 0).
                    PermissionDialogs.showSettingsDialog(
                        fragment.activity,
                        305,
                        fragment.activity?.resources?.getString(2131952638) ?: ""
                    )?.setOnDismissListener(DismissHandler(fragment, 0))
                }
            }
            1 -> {
                val granted = result as Boolean
                // Only a denial is handled here; a granted audio permission needs no further step
                // in this listener, and this settings dialog gets no dismiss handler.
                if (!granted) {
                    if (fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
                        ToastUtils.showToast(2131952893)
                    } else {
                        PermissionDialogs.showSettingsDialog(
                            fragment.activity,
                            305,
                            fragment.context?.resources?.getString(2131952641) ?: ""
                        )
                    }
                }
            }
            2 -> {
                val activityResult = result as ActivityResult
                val lastMessage = fragment.lastMessage
                val resultCode = activityResult.resultCode
                val data = activityResult.data
                // resultCode -1 is Activity.RESULT_OK; the result is used only while the last
                // message still shows a file-upload input card.
                if (resultCode == -1 && lastMessage != null && lastMessage.meta?.inputCard?.type == Message.f_2.WidgetFileUpload) {
                    if (data?.clipData == null && data?.data == null) {
                        ToastUtils.showToast(2131952869)
                    } else {
                        // A multi-select clipData takes precedence over the single data Uri; the
                        // check above ensures at least one of them is present.
                        val uris: List<Uri?> = data?.clipData?.let { clipData ->
                            (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
                        } ?: listOf(data?.data!!)
                        val minimumLimit = lastMessage.meta?.inputCard?.minimumLimit ?: -1
                        val maximumLimit = lastMessage.meta?.inputCard?.maximumLimit ?: -1
                        val size = uris.size
                        // Example: with minimumLimit 1 and maximumLimit 3, two picked files are
                        // sent, four show the maximum dialog, and with minimumLimit 2 a single
                        // file shows the minimum dialog.
                        if (size >= minimumLimit && size <= maximumLimit) {
                            // Seeded from the current time and incremented once per URI, failures
                            // included, so files in one batch get ids now, now+1, now+2 and
                            // distinct cache names.
                            var fileId = TimeHelper.now()
                            val attachmentMessages = ArrayList<Message>()
                            val cachedFiles = ArrayList<File>()
                            // One oversized, pathless or failing file clears this flag, and then
                            // no message from the batch is sent.
                            var allAttached = true
                            for (uri in uris) {
                                // runCatching keeps one bad URI, including a null uri or a null
                                // cache file hit by !!, from stopping the loop; the failure is
                                // logged and the batch is marked incomplete.
                                runCatching {
                                    val fileSize = fragment.getFileSize(uri!!)
                                    // 10 MB limit per file
                                    if (fileSize > 10485760L) {
                                        // The retry action re-runs the upload step for the same
                                        // widget message.
                                        fragment.showFileSizeExceededDialog(true) { fragment.retryFileUpload(lastMessage) }
                                        allAttached = false
                                    } else if (uri.path != null) {
                                        val stream = fragment.openUriStream(uri)
                                        val fileNameFromUri = FileCacheHolder.getFileNameFromUri(uri)
                                        val file = FileCacheHolder.writeFileToCacheDirectory(
                                            stream,
                                            FileCacheHolder.getFileName(fileNameFromUri, fileId)
                                        )!!
                                        cachedFiles.add(file)
                                        val type = fragment.context?.contentResolver?.getType(uri)
                                        val attachmentMessage = fragment.createAttachmentMessage(file, type, fileSize, fileNameFromUri, fileId)
                                        // A null attachment message is skipped without clearing
                                        // allAttached, so the batch is still sent without that
                                        // file.
                                        if (attachmentMessage != null) {
                                            attachmentMessages.add(attachmentMessage)
                                        }
                                    } else {
                                        ToastUtils.showToast(2131952869)
                                        allAttached = false
                                    }
                                }.onFailure {
                                    LiveChatUtil.log(it)
                                    allAttached = false
                                }
                                fileId++
                            }
                            val chat = fragment.chat
                            // chid, visitorid and rchatid must all be set, although only chid and
                            // visitorid are passed to the send call.
                            if (chat != null && allAttached && chat.chid != null && chat.visitorid != null && chat.rchatid != null) {
                                // Every message in the batch gets the full id list in its extras,
                                // so the group can be tied together; messages whose extras are
                                // null keep null extras.
                                val messageIds = attachmentMessages.map { it.id }
                                fragment.getChatViewModel().sendAllAsSingleMessage(
                                    chat.convID,
                                    chat.chid,
                                    chat.visitorid!!,
                                    attachmentMessages.map { it.copy(extras = it.extras?.copy(messageIds = messageIds)) }
                                )
                            }
                        } else if (minimumLimit > uris.size) {
                            // The dialog is kept on the fragment; its positive button retries the
                            // upload, and no negative action is passed.
                            fragment.alertDialog = ChatUtils.getAlertDialog(
                                fragment.context,
                                message = String.format(fragment.getString(2131952886), minimumLimit),
                                positiveButtonText = fragment.getString(2131952867),
                                onPositiveClick = { fragment.retryFileUpload(lastMessage) },
                                negativeButtonText = fragment.getString(2131952862)
                            )
                        } else {
                            fragment.alertDialog = ChatUtils.getAlertDialog(
                                fragment.context,
                                message = String.format(fragment.getString(2131952875), maximumLimit),
                                positiveButtonText = fragment.getString(2131952867),
                                onPositiveClick = { fragment.retryFileUpload(lastMessage) },
                                negativeButtonText = fragment.getString(2131952862)
                            )
                        }
                    }
                }
            }
            // Only successful captures are handled, on the IO dispatcher within the fragment's
            // lifecycleScope.
            3 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.handleCapturedResult(activityResult) }
                }
            }
            // No result-code check is made here; every result goes to handleAttachmentResult on
            // ChatScopes.appScope instead of the fragment's lifecycleScope.
            4 -> {
                val activityResult = result as ActivityResult
                ChatScopes.appScope.launch { fragment.handleAttachmentResult(activityResult) }
            }
            else -> {
                // Used for kind 5 and any other kind value; a null Uri means nothing was picked,
                // so it is only logged.
                val uri = result as Uri?
                if (uri != null) {
                    fragment.lifecycleScope.launch { fragment.sendPickedMedia(uri) }
                } else {
                    LiveChatUtil.log("MediaPicker - No media selected")
                }
            }
        }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val fragment = this.host
        // requestKey is ignored; the join flag wins over chid, reloading the chat for the current
        // chatId and running the consent check again.
        if (bundle.getBoolean("join_proactive_chat")) {
            val chat = LiveChatUtil.getChat(fragment.chatId)
            fragment.chat = chat
            fragment.checkChatConsent(chat, LiveChatUtil.getChatConsentConfig())
            return
        }
        val chid = bundle.getString("chid")
        // If neither the join flag nor a chid is present, the result is ignored.
        if (chid != null) {
            // The acknowledgement key, which is null when the bundle lacks it, and the chat id are
            // both set before loadChat is launched.
            fragment.acknowledgementKey = bundle.getString("acknowledgement_key")
            fragment.chatId = chid
            fragment.lifecycleScope.launch { fragment.loadChat() }
        }
    }
}
