/*
 * A single dialog click listener that stores an integer kind, an untyped owner and an untyped
 * payload; onClick casts both back to the types that kind expects. The kinds cover accepting
 * consent and changing department, deleting a message, sending logs, and passing a channel record
 * to a ChannelAction callback. Any other kind is delegated to TrackSelectionDialogBuilder.b. A
 * mismatch between kind and the objects given to the general constructor shows up as a
 * ClassCastException at click time, not at construction.
 */
package app.chat.ui

import android.content.DialogInterface
import timeline.ChannelRecord
import app.channel.events.ChannelAction
import app.chat.model.MessageOperationData
import viewutils.ViewUtils
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder
import com.google.android.exoplayer2.ui.TrackSelectionView

internal class MessageDialogClickListener : DialogInterface.OnClickListener {
    private var kind = 0
    private  var data: Any?=null;
    private  var t: Any?=null;

    /**
     * With this general constructor the caller must pair kind with an owner and a payload of the
     * matching types.
     */
    constructor(kind: Int, owner: Any?, data: Any?) {
        this.kind = kind
        this.t = owner
        this.data = data
    }

    /**
     * This constructor fixes kind to 1, the message deletion path.
     */
    constructor(paramc: MessageOperationData, fragment: ChatFragment) {
        kind = 1
        t = fragment
        data = paramc
    }

    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val chatFragment = t as ChatFragment
                // The pending view is nullable here and is hidden only when present, before
                // consent is accepted and the department changes.
                chatFragment.pendingView?.let(ViewUtils::hide)
                chatFragment.acceptGdprConsent()
                chatFragment.changeDepartment(data as Channel.Department)
            }

            1 -> {
                val paramc = data as MessageOperationData
                val chatFragment = t as ChatFragment
                di.dismiss()
                val message = paramc.similarText
                // With a conversationId, a Failure message is deleted through deleteMessage with
                // the extra true flag, and any other status goes to deleteMessageFromRemote, keyed
                // by conversationId and uniqueID. Without a conversationId the plain deleteMessage
                // is used, and a null message does nothing.
                if (message?.conversationId != null) {
                    if (message.status == Message.e_2.Failure) {
                        chatFragment.getChatViewModel()
                            .deleteMessage(message.chatId, message.id, true)
                    } else {
                        chatFragment.getChatViewModel().deleteMessageFromRemote(message
                            .conversationId, message.uniqueID)
                    }
                } else if (message != null) {
                    chatFragment.getChatViewModel()
                        .deleteMessage(message.chatId, message.id)
                }
            }

            2 -> {
                val chatFragment = t as ChatFragment
                val logsList = data as ArrayList<String>?
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    di.dismiss()
                } else if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Logs are sent only when both visitorid and chid are present, and logsList
                    // must be non-null here for the !! to pass. The dialog is dismissed in either
                    // case.
                    if (chatFragment.chat?.visitorid != null && chatFragment.chat?.chid != null) {
                        chatFragment.getChatViewModel().sendLog(
                            chatFragment.chat?.visitorid!!,
                            chatFragment.chat?.convID,
                            chatFragment.chat?.chid!!,
                            logsList!!
                        )
                    }
                    di.dismiss()
                }
            }

            3 -> {
                // For kind 3 the owner is a callback, invoked with the channel record wrapped in a
                // ChannelAction.
                val func = t as (ChannelAction) -> Unit
                func.invoke(ChannelAction(data as ChannelRecord))
            }

            else -> TrackSelectionDialogBuilder.b(
                t as TrackSelectionDialogBuilder,
                data as TrackSelectionView,
                di,
                which
            )
        }
    }
}
