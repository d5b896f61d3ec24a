/*
 * Positive-button handler for the dialog that leaves the current conversation as a missed chat. It
 * puts the `ChatFragment` into a loading state. It then tags the request with
 * `PendingAction.LEAVE_AS_MISSED_CHAT` and asks the view model to launch a chat conversation from
 * the current chat, message and messages. The result comes back as an event, which
 * `ChatFragmentObserver` routes to its missed-chat branch because of this tag.
 */
package app.chat.ui3;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

import app.conversation.ConversationType;

public final class MissedChatDialogListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;
    public final FragmentActivity activity;
    public final Message message;
    /**
     * Raw list handed straight to `launchConversation` together with `message`.
     */
    public final ArrayList messages;

    public MissedChatDialogListener(ChatFragment chatFragment, FragmentActivity fragmentActivity, Message message, ArrayList arrayList) {
        this.fragment = chatFragment;
        this.activity = fragmentActivity;
        this.message = message;
        this.messages = arrayList;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatFragment chatFragment = this.fragment;
        // The call flag is cleared before the request starts, so the chat is no longer treated as
        // in a call.
        chatFragment.callActive = false;
        chatFragment.setLoading(true);
        chatFragment.prepareRequest();
        // Must be set before `launchConversation`. If it isn't, the completion event is ignored
        // and the loading state is never cleared.
        chatFragment.pendingAction = ChatFragment.PendingAction.LEAVE_AS_MISSED_CHAT;
        chatFragment.dorveNoViewModel.launchConversation(this.activity, chatFragment.currentChat, this.message, this.messages, ConversationType.Chat);
    }
}
