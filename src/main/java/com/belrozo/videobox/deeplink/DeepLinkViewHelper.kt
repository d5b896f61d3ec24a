/*
 * Connects chat UI actions to the messenger's deep-link manager: it checks whether a message may
 * be linked, requests message, contact and invite links, and turns the asynchronous callbacks into
 * clipboard copies, toasts or a share dialog. Each request method first registers a listener with
 * the DeepLinkV2ManagerUI singleton and only then sends the request, and the shown listeners
 * unregister themselves when their callback is handled. Separately, initialize stores one shared
 * DeepLinkRepository and starts four main-thread collectors that record channel join approvals,
 * declines, requests and member additions as event messages, posting a GroupEventMessage when
 * recording succeeds. The remaining builders produce menu labels with an optional new-feature
 * icon.
 */
package com.belrozo.videobox.deeplink

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener
import com.belrozo.videobox.ptapp.mm.DeepLinkV2Manager
import com.belrozo.videobox.view.mm.MMMessageItem
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import us.zoom.proguard.ChatInfoRepository
import us.zoom.proguard.DeepLinkPreviewConfig
import us.zoom.proguard.DeepLinkRepository
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.GroupEventMessage
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NewFeatureIcon
import us.zoom.proguard.NewFeatureItem
import us.zoom.proguard.NewFeatureText
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZmNavDialog
import us.zoom.videomeetings.R

class DeepLinkViewHelper {
    companion object {

        /**
         * Marker appended to a label when it is flagged as new; the same string is also the key of
         * the NewFeatureIcon built alongside it.
         */
        private const val NEW_FEATURE_TAG = ",[new-feature]"
        /**
         * Shared across all callers through the companion object: initialize sets it only while it
         * is null, and release clears it so a later initialize can run again.
         */
        private var repository: DeepLinkRepository? = null

        const val NONE_TYPE = 0

        const val TAG = "DeepLinkViewHelper"

        /**
         * These type strings become the ClipData labels of copied links: the message or channel
         * type comes from LinkCopyListener, and the contact type comes from
         * ContactLinkCopyListener.
         */
        const val MESSAGE_TYPE = "DeepLink_Message"

        const val CHANNEL_TYPE = "DeepLink_Channel"

        const val CHAT_TYPE = "DeepLink_Chat"

        const val CONTACT_TYPE = "DeepLink_Contact"

        /**
         * Each collector in initialize gets its own scope on the main dispatcher; with a
         * SupervisorJob, a failing child does not cancel the other children of that scope.
         */
        private val messageScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        private val channelScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        private val chatScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        private val contactScope = CoroutineScope(Dispatchers.Main + SupervisorJob()) 

        /**
         * Tells the current repository to release and then drops it. Calling this when nothing was
         * initialized does nothing.
         */
        fun release() {
            repository?.release()
            repository = null
        }

        /**
         * Answers false whenever the session id, the messenger or its deep-link manager is
         * missing, so false means either "not such a link" or "cannot tell".
         */
        fun isZoomLink(sessionId: String?, inst: MessengerInstance): Boolean {
            sessionId ?: return false
            val zoomMessenger = inst.zoomMessenger ?: return false
            val deepLinkManager: DeepLinkV2Manager? = zoomMessenger.deepLinkManager
            return deepLinkManager?.isZoomLink(sessionId) ?: false
        }

        /**
         * Checks run from cheapest to the manager call. Any null or disqualifying input returns
         * false before the deep-link manager is asked. The sessionId argument is not read; the
         * manager is asked about the item's own session and ids.
         */
        fun canLinkMessage(
            item: MMMessageItem?,
            sessionId: String?,
            myId: String?,
            isMyNotes: Boolean?,
            isGroupAllowToCreateDeeplinks: Boolean?,
            inst: MessengerInstance
        ): Boolean {
            item ?: return false
            // Only an explicit true excludes the chat here. A null isMyNotes lets the checks
            // continue.
            if (isMyNotes == true) return false
            if (!inst.isRichTextEnable()) return false
            // A message counts only when its messageState is exactly 0. System, end-to-end
            // encrypted and scheduled messages are rejected whatever their state.
            if (item.isSystemMessage() || item.isE2EMessage || item.messageState != 0 || item.isScheduledMessage()) return false

            val zoomMessenger = inst.zoomMessenger ?: return false
            if (zoomMessenger.blockUserIsBlocked(myId)) return false
            // In contrast to isMyNotes, a null permission is treated as not allowed: only an
            // explicit true lets the check continue.
            if (isGroupAllowToCreateDeeplinks != true) return false
            val deepLinkManager: DeepLinkV2Manager? = zoomMessenger.deepLinkManager
            return deepLinkManager?.isLinkingEnable(item.sessionId, item.messageId, item.serverMessageId) ?: false
        }

        /**
         * Fire-and-forget: the link arrives later through LinkCopyListener.onMakeLinkCallback,
         * which copies it or shows a retry toast. A missing context, session, messenger or manager
         * makes the call return silently without registering anything.
         */
        fun createLink(
            context: Context?,
            sessionId: String?,
            messageId: String?,
            messageServerSideTime: Long,
            inst: MessengerInstance
        ) {
            context ?: return
            sessionId ?: return
            val zoomMessenger = inst.zoomMessenger ?: return
            val deepLinkManager: DeepLinkV2Manager? = zoomMessenger.deepLinkManager
            deepLinkManager ?: return

            val weakContext = WeakReference(context)
            // The listener must be in place before makeLink is sent, or a callback delivered at
            // once would find no one to handle it. The context is held weakly so a pending request
            // does not keep the screen alive.
            DeepLinkV2ManagerUI.getInstance().addListener(LinkCopyListener(weakContext))
            // A null message id is sent as an empty string. The listener later labels such a link
            // with the channel type instead of the message type.
            deepLinkManager.makeLink(sessionId, messageId.orEmpty(), messageServerSideTime)
        }

        /**
         * Same register-then-request pattern as createLink, but the listener is tied to sessionId.
         * It ignores callbacks for other conversations and stays registered until a matching one
         * arrives.
         */
        fun createInternalContact(
            context: Context?,
            sessionId: String?,
            messageServerSideTime: Long,
            inst: MessengerInstance
        ) {
            context ?: return
            sessionId ?: return
            val zoomMessenger = inst.zoomMessenger ?: return
            val deepLinkManager: DeepLinkV2Manager? = zoomMessenger.deepLinkManager
            deepLinkManager ?: return

            val weakContext = WeakReference(context)
            DeepLinkV2ManagerUI.getInstance().addListener(ContactLinkCopyListener(sessionId, weakContext))
            deepLinkManager.makeInternalContact(sessionId, messageServerSideTime)
        }

        /**
         * The invite link is delivered through InviteLinkShareListener.onInviteLinkCreated, which
         * opens the share dialog built by zmNavDialog. The fragment is held weakly for the time
         * the request is pending.
         */
        fun sendExternalInviteLink(
            inst: MessengerInstance,
            zmNavDialog: ZmNavDialog,
            fragment: Fragment?,
            sessionId: String?,
            timeStamp: Long
        ) {
            fragment ?: return
            sessionId ?: return
            val zoomMessenger = inst.zoomMessenger ?: return
            val deepLinkManager: DeepLinkV2Manager? = zoomMessenger.deepLinkManager
            deepLinkManager ?: return

            val weakFragment = WeakReference(fragment)
            DeepLinkV2ManagerUI.getInstance().addListener(
                InviteLinkShareListener(weakFragment, zmNavDialog, sessionId)
            )
            deepLinkManager.sendExternalInviteLinkRequest(sessionId, timeStamp)
        }

        /**
         * The caller supplies the listener and must handle the reset result itself. This method
         * registers the listener but never removes it.
         */
        fun resetInviteLink(
            inst: MessengerInstance,
            sessionId: String?,
            timeStamp: Long,
            listener: DeepLinkV2ManagerUIListener
        ) {
            sessionId ?: return
            val zoomMessenger = inst.zoomMessenger ?: return
            val deepLinkManager: DeepLinkV2Manager? = zoomMessenger.deepLinkManager
            deepLinkManager ?: return

            DeepLinkV2ManagerUI.getInstance().addListener(listener)
            deepLinkManager.sendResetInviteLinkRequest(sessionId, timeStamp)
        }

        /**
         * Reports the config's flag as is. The parameter is a preview config, not the shared
         * repository field.
         */
        fun isDeepLinkPreviewSupported(repository: DeepLinkPreviewConfig): Boolean {
            return repository.isSupportDeepLinkPreview
        }

        /**
         * Idempotent while a repository is held: a second call returns early, keeps the first
         * repository and starts no further collectors.
         */
        fun initialize(
            context: Context?,
            repository: DeepLinkRepository,
            chatInfoRepository: ChatInfoRepository
        ) {
            if (DeepLinkViewHelper.repository != null) return
            DeepLinkViewHelper.repository = repository
            // Both references are weak so the long-running collectors do not keep them alive. If
            // the chat repository is gone, the update is skipped and no event is posted; if the
            // context is gone, the built-in fallback text is used.
            val weakContext = WeakReference(context)
            val weakChatInfoRepository = WeakReference(chatInfoRepository)
            // init runs before any flow is collected, so the collectors below start on a
            // repository that has already been initialized.
            repository.init()

            // Each emitted approval updates an existing event message with type code 30. tm is
            // multiplied by 1000 (a tm of 12 becomes 12000), while the server-side time and the
            // previous message time are passed through unscaled.
            messageScope.launch {
                repository.approveFlow().collect {

                    // approve handling
                    val isReportToGroupPairedSuccess = weakChatInfoRepository.get()?.updateEventMessage(
                        30,
                        it.groupID,
                        it.msgID,
                        it.actionOwner.jid,
                        it.tm * 1000,
                        it.tmServerside,
                        it.prevMsgtime,
                        weakContext.get()?.getString(R.string.zm_deeplink_private_channel_approve_message_380105) 
                            ?: "You approved this user\\'s request to join channel"
                    )
                    // The event is posted only on an explicit true; a false result or a skipped
                    // call (null) posts nothing.
                    if (isReportToGroupPairedSuccess == true) {
                        EventBus.getDefault().post(
                            GroupEventMessage(it.groupID, it.msgID)
                        )
                    }
                }
            }

            // Same pattern as the approval collector, for declines, with type code 31 and
            // updateEventMessage.
            chatScope.launch {
                repository.declineFlow().collect {

                    // decline handling
                    val isReportToGroupPairedSuccess = weakChatInfoRepository.get()?.updateEventMessage(
                        31,
                        it.groupID,
                        it.msgID,
                        it.actionOwner.jid,
                        it.tm * 1000,
                        it.tmServerside,
                        it.prevMsgtime,
                        weakContext.get()?.getString(R.string.zm_deeplink_private_channel_decline_message_380105) 
                            ?: "You declined this user\\'s request to join channel"
                    )
                    if (isReportToGroupPairedSuccess == true) {
                        EventBus.getDefault().post(
                            GroupEventMessage(it.groupID, it.msgID)
                        )
                    }
                }
            }

            // Join requests use addEventMessage instead of updateEventMessage, with type code 29
            // and the same time scaling.
            channelScope.launch {
                repository.requestFlow().collect {

                    // join request handling
                    val isReportToGroupPairedSuccess = weakChatInfoRepository.get()?.addEventMessage(
                        29,
                        it.groupID,
                        it.msgID,
                        it.actionOwner.jid,
                        it.tm * 1000,
                        it.tmServerside,
                        it.prevMsgtime,
                        weakContext.get()?.getString(R.string.zm_deeplink_private_channel_request_message_380105) 
                            ?: "You received a request from this user to join this channel"
                    )
                    if (isReportToGroupPairedSuccess == true) {
                        EventBus.getDefault().post(
                            GroupEventMessage(it.groupID, it.msgID)
                        )
                    }
                }
            }

            // Member additions take the actor id from the added buddies instead of the action
            // owner, and fall back to an empty text when no context is left.
            contactScope.launch {
                repository.addedFlow().collect {

                    // member added handling, reported for the first buddy
                    val jid = it.buddiesList.orEmpty().run {
                        // A null or empty buddy list, or a first buddy without a jid, gives an
                        // empty jid. When several buddies are listed, only the first one is
                        // reported.
                        if (isNotEmpty()) {
                            first().jid ?: ""
                        } else {
                            ""
                        }
                    }
                    val isReportToGroupPairedSuccess = weakChatInfoRepository.get()?.addEventMessage(
                        32,
                        it.groupID,
                        it.msgID,
                        jid,
                        it.tm * 1000,
                        it.tmServerside,
                        it.prevMsgtime,
                        weakContext.get()?.getString(R.string.zm_deeplink_private_channel_added_message_380105) 
                            ?: ""
                    )
                    if (isReportToGroupPairedSuccess == true) {
                        EventBus.getDefault().post(
                            GroupEventMessage(it.groupID, it.msgID)
                        )
                    }
                }
            }
        }

        /**
         * Without the new flag, the result is the plain string with display code 3. With it, the
         * text becomes "content ,[new-feature]" (for example "Copy link ,[new-feature]"), plus one
         * icon keyed by that marker and sized from the icon dimension resources.
         */
        fun buildNewFeatureText(
            resid: Int?,
            activity: Activity?,
            isNewFeature: Boolean
        ): NewFeatureText? {
            resid ?: return null
            activity ?: return null

            val content = activity.getString(resid)
            if (!isNewFeature) {
                return NewFeatureText(content, 3)
            }
            val resultList: ArrayList<NewFeatureIcon> = ArrayList()
            resultList.add(
                NewFeatureIcon(
                    NEW_FEATURE_TAG,
                    R.drawable.zm_ic_new_feature,
                    DisplayUtils.getPixelSize(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_witdh)
                    ),
                    DisplayUtils.getPixelSize(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_height)
                    )
                )
            )

            // A single space separates the content from the marker. The marker starts with a
            // comma, so the comma stays in the resulting text.
            val resultText = String.format("%s %s", content, NEW_FEATURE_TAG)
            return NewFeatureText(resultText, 3, resultList)
        }

        /**
         * Same output as buildNewFeatureText, but the new flag comes from model.isNewFeature(). A
         * null model returns null instead of a plain label.
         */
        fun buildNewFeatureTextWithModel(
            resid: Int?,
            activity: Activity?,
            model: DeepLinkViewModel?
        ): NewFeatureText? {
            resid ?: return null
            activity ?: return null
            model ?: return null

            val content = activity.getString(resid)
            if (!model.isNewFeature()) {
                return NewFeatureText(content, 3)
            }
            val resultList: ArrayList<NewFeatureIcon> = ArrayList()
            resultList.add(
                NewFeatureIcon(
                    NEW_FEATURE_TAG,
                    R.drawable.zm_ic_new_feature,
                    DisplayUtils.getPixelSize(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_witdh)
                    ),
                    DisplayUtils.getPixelSize(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_height)
                    )
                )
            )

            val resultText = String.format("%s %s", content, NEW_FEATURE_TAG)
            return NewFeatureText(resultText, 3, resultList)
        }

        /**
         * Builds a NewFeatureItem instead of a NewFeatureText, using display code 9, with the same
         * marker-and-icon rule driven by the model's flag.
         */
        fun buildNewFeatureItem(
            resid: Int?,
            activity: Activity?,
            model: DeepLinkViewModel?
        ): NewFeatureItem? {
            resid ?: return null
            activity ?: return null
            model ?: return null

            val content = activity.getString(resid)
            if (!model.isNewFeature()) {
                return NewFeatureItem(content, 9)
            }
            val resultList: ArrayList<NewFeatureIcon> = ArrayList()
            resultList.add(
                NewFeatureIcon(
                    NEW_FEATURE_TAG,
                    R.drawable.zm_ic_new_feature,
                    DisplayUtils.getPixelSize(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_witdh)
                    ),
                    DisplayUtils.getPixelSize(
                        activity,
                        activity.resources.getDimension(R.dimen.zm_new_feature_icon_height)
                    )
                )
            )

            val resultText = String.format("%s %s", content, NEW_FEATURE_TAG)
            return NewFeatureItem(resultText, 9, resultList)
        }

        /**
         * Used for message and channel links. It does not compare conversation ids, so the first
         * onMakeLinkCallback it receives is the one it handles.
         */
        class LinkCopyListener(private val weakReference: WeakReference<Context>) : DeepLinkV2ManagerUIListener() {
            override fun onMakeLinkCallback(
                clientConvId: String?,
                msgId: String?,
                link: String?,
                result: Int
            ) {
                // Removal comes first, so the listener is gone even when the context has been
                // collected, the result fails or copying throws.
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                val context = weakReference.get() ?: return
                // Any non-zero result counts as a failure: the user sees the retry toast and
                // nothing is copied.
                if (result != 0) {
                    ToastUtils.showToast(
                        context.getString(R.string.zm_msg_please_try_again_314715),
                        Toast.LENGTH_LONG
                    )
                    return
                }

                // An exception anywhere in the copy, including the clipboard cast or the parse, is
                // swallowed. In that case the "link copied" toast is not shown.
                try {
                    val clipboard: ClipboardManager
                        = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newRawUri(
                        if (StringUtils.isEmpty(msgId)) CHANNEL_TYPE else MESSAGE_TYPE,
                        Uri.parse(link)
                    )
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.showToast(
                        context.getString(R.string.zm_msg_link_copied_314715),
                        Toast.LENGTH_LONG
                    )
                } catch (e: Exception) {
                    return
                }

            }
        }

        /**
         * The listener removes itself on the first onInviteLinkCreated, whatever the result. A
         * null link, a collected fragment or a missing activity all end it without a dialog.
         */
        class InviteLinkShareListener(
            private val weakReference: WeakReference<Fragment>,
            private val zmNavDialog: ZmNavDialog,
            private val sessionId: String
        ) : DeepLinkV2ManagerUIListener() {
            override fun onInviteLinkCreated(link: String?, timeStamp: Long, result: Int) {
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                link ?: return
                weakReference.get()?.let {
                    // No dialog is shown if the fragment is still referenced but no longer
                    // attached to an activity.
                    val activity = it.activity ?: return@let
                    // The dialog receives the session id, the link and the callback's timestamp,
                    // not the timestamp of the original request.
                    val dialog = zmNavDialog.getShareInviteDialog(sessionId, link, timeStamp)
                    dialog.show(activity.supportFragmentManager)
                }
            }
        }

        /**
         * Holds the requested sessionId so that, when several link requests share the singleton,
         * it only reacts to its own conversation.
         */
        class ContactLinkCopyListener(
            private val sessionId: String,
            private val weakContext: WeakReference<Context>
        ) : DeepLinkV2ManagerUIListener() {
            override fun onMakeLinkCallback(
                clientConvId: String?,
                msgId: String?,
                link: String?,
                result: Int
            ) {
                // A callback for another conversation returns before removal, so this listener
                // stays registered for a later matching callback.
                if (!StringUtils.isSameString(clientConvId, sessionId)) return
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
                val context = weakContext.get() ?: return
                if (result != 0) {
                        ToastUtils.showToast(
                        context.getString(R.string.zm_msg_please_try_again_314715),
                        Toast.LENGTH_LONG
                    )
                    return
                }

                // Copies under the contact label whatever the msgId is. As in LinkCopyListener,
                // any exception is swallowed without the success toast.
                try {
                    val clipboard: ClipboardManager
                        = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newRawUri(
                        CONTACT_TYPE,
                        Uri.parse(link)
                    )
                    clipboard.setPrimaryClip(clip)
                    ToastUtils.showToast(
                        context.getString(R.string.zm_msg_link_copied_314715),
                        Toast.LENGTH_LONG
                    )
                } catch (e: Exception) {
                    return
                }

            }
        }
    }
}
