package app.chat.ui3;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * The pre-chat form screen, from which a chat or a call is started.
 */
public class ChatFragment extends Fragment {
    /** True while a call asked for from this form is being set up. */
    public boolean callActive;

    /** Puts the call recording consent before the visitor when a submit needs it. */
    public final ConsentPresenter presenter = new ConsentPresenter();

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
