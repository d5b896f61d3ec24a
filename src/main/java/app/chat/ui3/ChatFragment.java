package app.chat.ui3;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;

/**
 * The pre-chat form screen, from which a chat or a call is started.
 */
public class ChatFragment extends Fragment {
    /** True while a call asked for from this form is being set up. */
    public boolean callActive;

    /** Puts the call recording consent before the visitor when a submit needs it. */
    public final ConsentPresenter presenter = new ConsentPresenter();

    /** What the form waits for from its view model. */
    public enum PendingAction {
        NONE,
        LEAVE_AS_MISSED_CHAT
    }

    /** The form's view model, which submits the form and starts or leaves its conversation. */
    public DorveNoFormViewModel dorveNoViewModel;

    /** The chat the form asks for: the kept chat of the arguments' "chid", or null while none is kept. */
    public SalesIQChat currentChat;

    /** The request of the form that waits for the view model's answer. */
    public PendingAction pendingAction = PendingAction.NONE;

    /** Whether the form waits for a request it made. */
    public boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dorveNoViewModel = new ViewModelProvider(this).get(DorveNoFormViewModel.class);
        Bundle arguments = getArguments();
        currentChat = arguments == null ? null : LiveChatUtil.getChat(arguments.getString("chid"));
    }

    /** Marks the form as waiting for a request (or done waiting). */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** A new request replaces what the form still waited on: the consent asked for an earlier submit goes. */
    public void prepareRequest() {
        presenter.consentRequest.setValue(null);
    }

    /**
     * The form's call button: submits the form's question (the arguments' "question") for the form's
     * chat as a call, through the view model.
     */
    public void onCallClicked() {
        if (currentChat == null) {
            return;
        }
        callActive = true;
        setLoading(true);
        prepareRequest();
        long time = System.currentTimeMillis();
        String question = getArguments() == null ? null : getArguments().getString("question");
        Message message = new Message(currentChat.getChid(), String.valueOf(time), question, Message.e_2.Sending, time);
        dorveNoViewModel.submitDorveNo(requireContext(), currentChat, message, new ArrayList<>());
    }

    /**
     * Starts the chat this form asks for: the widget then counts the form's chat as started, and
     * the chat screen opens on it.
     */
    public void startConversation() {
        LiveChatUtil.setFormContextStarted(true);
        onChatClicked();
    }

    /**
     * The form's chat button: opens the chat screen on a new chat ("temp_chid"), handing on the
     * form's arguments (its question and flags).
     */
    public void onChatClicked() {
        Intent intent = new Intent(requireContext(), ChatActivity.class);
        Bundle arguments = getArguments();
        if (arguments != null) {
            intent.putExtras(arguments);
        }
        intent.putExtra("chid", "temp_chid");
        startActivity(intent);
    }

    /** The form is drawn again from the start: its screen is re-created with the same arguments. */
    public void refresh() {
        requireActivity().recreate();
    }

    /** The form's entry list, refreshed in place (Runnable2 kind 8) keeping a list at its top there. */
    public androidx.recyclerview.widget.RecyclerView recyclerView;

    /** The rows of the entry list. */
    public EntryAdapter entryAdapter;

    /** Posts the list's scroll after a refresh, on the main thread. */
    public final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /** Shows items in the entry list, by the diff of the old rows and the new ones. */
    public void refreshEntries(java.util.ArrayList<Object> items) {
        mainHandler.post(new app.dispatch5.Runnable2(8, this, items));
    }
}
