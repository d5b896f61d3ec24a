/*
 * Wires a DeepLinkViewModel to the screen: one observer turns deep-link actions into navigation,
 * dialogs or toasts, a second turns error events into an error dialog, and a fragment-result
 * listener finishes a public-channel join. All three are scoped to the given lifecycleOwner, so
 * they stop delivering once it is destroyed. Actions are handled only when ZmDeviceUtils reports
 * the device is not a tablet, while errors and join results are handled on any device. The
 * "join_from_chat" key passed to ChannelJoinDialogHelper.show is the same key the result listener
 * waits for, which links the dialog's outcome back to bypassJoin. The dismiss callback runs after
 * any action that leaves this screen.
 */
package com.belrozo.videobox.deeplink

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.deeplink.DeepLinkViewModel.ActionType
import com.belrozo.videobox.deeplink.DeepLinkViewModel.ErrorType
import com.belrozo.videobox.view.mm.MMZoomXMPPRoom
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.proguard.ChannelJoinDialogHelper
import us.zoom.proguard.ErrorDialogHelper
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.consume
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@SuppressLint("FragmentLiveDataObserve")
fun setupDeepLinkViewModelHelper(
    context: Context,
    deepLinkViewModel: DeepLinkViewModel,
    lifecycleOwner: LifecycleOwner,
    childFragmentManager: FragmentManager,
    accountId: String?,
    messengerInst: MessengerInstance?,
    dismiss: () -> Unit
) {
    // The tablet check wraps the whole action branch, so on tablets every action event is ignored
    // here and nothing in the when block runs.
    deepLinkViewModel.actionLiveData().observe(lifecycleOwner) { actionEvent ->
        if (ZmDeviceUtils.isTabletNew(context).not()) {
            actionEvent ?: return@observe

            // LiveData redelivers its last value to a new or restarted observer, so this check
            // keeps an old event from opening chats or dialogs a second time.
            if (actionEvent.hasBeenHandled) return@observe

            val action = actionEvent.content ?: return@observe

            when (action.type) {
                // These four kinds are handed to the view model unchanged, and dismiss is called
                // right after to close this screen.
                ActionType.OpenGroupChat,
                ActionType.OpenGroupMessage,
                ActionType.OpenChat,
                ActionType.OpenMessage -> {
                    deepLinkViewModel.handleAction(action)
                    dismiss()
                }
                // With no jid nothing is shown. The "join_from_chat" key here must match the key
                // given to setFragmentResultListener below, or the joined room never reaches
                // bypassJoin.
                ActionType.OpenJoinPublicChannel -> {
                    action.jid?.also {
                        ChannelJoinDialogHelper.show(
                            childFragmentManager,
                            it,
                            action.password,
                            "join_from_chat",
                            30
                        )
                    }
                }
                // The jid is passed on even when it is null, unlike the other join branches, which
                // check it first.
                ActionType.BypassJoinPublicChannel -> {
                    deepLinkViewModel.bypassJoin(action.jid)
                    dismiss()
                }
                // This branch is empty, so an OpenAddContact action produces no UI here.
                ActionType.OpenAddContact -> {
                }
                // The items are ordered send-request then cancel. Only index 0 has a branch, so
                // choosing cancel triggers no request.
                ActionType.NotJoinedPrivateChannel -> {
                    var builder = AlertDialog.Builder(context)
                    builder.setTitle(R.string.zm_deeplink_private_channel_you_are_invited_to_join_a_channel_380105)
                    builder.run {
                        setItems(
                            arrayOf(
                                context.resources.getString(R.string.zm_deeplink_private_channel_send_request_to_join_380105),
                                context.resources.getString(R.string.zm_deeplink_private_channel_cancel_380105)
                            ),
                        ) { _, which ->
                            when (which) {
                                0 -> action.jid?.also { deepLinkViewModel.requestToJoin(it) }
                            }
                        }
                    }
                    builder.create().show()
                }
                // The channel wording is the default. It switches to the chat wording only when
                // the messenger exists, the jid is non-null and isRoom(jid) is false. With no
                // messenger, the channel wording stays.
                ActionType.RequestedJoining -> {
                    var requestedJoiningRes =
                        R.string.zm_deeplink_private_channel_request_to_join_channel_was_sent_380105
                    messengerInst?.zoomMessenger?.also {
                        val jid = action.jid
                        if (jid != null && !it.isRoom(jid)) {
                            requestedJoiningRes =
                                R.string.zm_deeplink_chat_request_to_join_chat_was_sent_520565
                        }
                    }

                    ToastUtils.show(requestedJoiningRes, 1)
                }
                // This mirrors RequestedJoining: the channel wording is replaced by the chat
                // wording only when a non-null jid is known not to be a room.
                ActionType.FailedRequestedJoining -> {
                    var failedRequestedJoiningRes =
                        R.string.zm_deeplink_private_channel_request_to_join_channel_wasnt_sent_380105
                    messengerInst?.zoomMessenger?.also {
                        val jid = action.jid
                        if (jid != null && !it.isRoom(jid)) {
                            failedRequestedJoiningRes =
                                R.string.zm_deeplink_chat_request_to_join_chat_wasnt_sent_520565
                        }
                    }

                    ToastUtils.show(failedRequestedJoiningRes, 1)
                }
                ActionType.RequestedJoiningMultiple -> {
                    ToastUtils.show(R.string.zm_deeplink_private_channel_request_multiple_error_44193, 1)
                }
                // This is the same two-item prompt as NotJoinedPrivateChannel with a different
                // title. Index 0 sends the same requestToJoin call.
                ActionType.NotJoinedCMC -> {
                    var builder = AlertDialog.Builder(context)
                    builder.setTitle(R.string.zm_deeplink_cmc_you_are_invited_to_join_a_cmc_520565)
                    builder.run {
                        setItems(
                            arrayOf(
                                context.resources.getString(R.string.zm_deeplink_private_channel_send_request_to_join_380105),
                                context.resources.getString(R.string.zm_deeplink_private_channel_cancel_380105)
                            ),
                        ) { _, which ->
                            when (which) {
                                0 -> action.jid?.also { deepLinkViewModel.requestToJoin(it) }
                            }
                        }
                    }
                    builder.create().show()
                }
                // Only the title differs from the CMC prompt. Both item labels and the
                // requestToJoin call are the same.
                ActionType.NotJoinedMUC -> {
                    var builder = AlertDialog.Builder(context)
                    builder.setTitle(R.string.zm_deeplink_muc_you_are_invited_to_join_a_muc_520565)
                    builder.run {
                        setItems(
                            arrayOf(
                                context.resources.getString(R.string.zm_deeplink_private_channel_send_request_to_join_380105),
                                context.resources.getString(R.string.zm_deeplink_private_channel_cancel_380105)
                            ),
                        ) { _, which ->
                            when (which) {
                                0 -> action.jid?.also { deepLinkViewModel.requestToJoin(it) }
                            }
                        }
                    }
                    builder.create().show()
                }
                // Nothing is shown unless all of these hold: the jid is present, the buddy is
                // found, IMainService is registered and context is a FragmentActivity. Otherwise
                // the branch ends silently.
                ActionType.OpenInternalContact -> {
                    action.jid ?: return@observe
                    val buddyItem = messengerInst?.buddySyncInstance?.getBuddyByJid(action.jid)
                    val iMainService: IMainService? =
                        ServiceLocator.getInstance().get(IMainService::class.java)

                    iMainService?.let {
                        if (null != buddyItem && context is FragmentActivity) {
                            it.showAddrBookItemDetail(context, buddyItem)
                        }
                    }
                }
            }.consume()
        }
    }

    // Each error type maps to a message resource, for example NoChatOtherOrg to the no-chat
    // string. InvalidParameter, OtherAccount and Unknown map to null, which stops the ?. chain so
    // no dialog appears.
    deepLinkViewModel.errorLiveData().observe(lifecycleOwner) { errorEvent ->
        if (errorEvent != null && !errorEvent.hasBeenHandled) {
            errorEvent.content?.run {
                when (this) {
                    ErrorType.NoChannel,
                    ErrorType.NoChannelOtherOrg ->
                        R.string.zm_deeplink_error_no_channel_314719
                    ErrorType.InvalidLink,
                    ErrorType.InvalidLinkOtherOrg ->
                        R.string.zm_deeplink_error_no_message_314719
                    ErrorType.NoChat,
                    ErrorType.NoChatOtherOrg ->
                        R.string.zm_deeplink_error_no_chat_356146
                    ErrorType.BrokenLink ->
                        R.string.zm_deeplink_error_wrong_url_314719
                    ErrorType.InvalidParameter,
                    ErrorType.OtherAccount,
                    ErrorType.Unknown -> null
                }
            }?.consume()?.also {
                // A dialog is shown only when context is a ZMActivity. Any other context drops the
                // message.
                if (context is ZMActivity) {
                    ErrorDialogHelper.show(context, it, R.string.zm_btn_ok)
                }
            }
        }
    }

    // The dialog opened for OpenJoinPublicChannel returns the chosen room under "room". A null
    // room, or a different request key, leaves the screen open.
    childFragmentManager.setFragmentResultListener(
        "join_from_chat",
        lifecycleOwner
    ) { requestKey, result ->
        val room =
            result.getSerializable("room") as MMZoomXMPPRoom?
        if ("join_from_chat" == requestKey && null != room) {
            deepLinkViewModel.bypassJoin(room.jid)
            dismiss()
        }
    }
}
