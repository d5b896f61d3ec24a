/*
 * Keeps the pre-chat form's state in public fields, so the observer handed this fragment and other
 * callers can read and change it. onCreate gets the fragment-scoped view model, loads the kept
 * chat named by the arguments' "chid" and passes every view model event to the observer.
 * onCreateView then builds the form in code and fills binding, suggestionClickListener and
 * toastAnchor. The call button turns the arguments' "question" into a Sending message submitted
 * through the view model. The chat button and startConversation open ChatActivity on "temp_chid".
 */
package app.chat.ui3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;

import app.consent.ChatFormRepository;
import app.status.CallMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowKt;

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
        /**
         * The default value of pendingAction, used while no request is waiting.
         */
        NONE,
        SYNC_FOR_LOAD_FORM_FIELDS,
        SYNC_FOR_DEPARTMENT_CHANGE,
        LEAVE_AS_MISSED_AUDIO,
        LEAVE_AS_MISSED_CHAT
    }

    /** The form's question input. */
    public static final class FormBinding {
        public final EditText inputEditText;

        public FormBinding(EditText inputEditText) {
            this.inputEditText = inputEditText;
        }
    }

    /** The form's views: its question input. */
    public FormBinding binding;

    /** The form's department field, once the form shows. */
    public SuggestionClickListener suggestionClickListener;

    /** The department the form asks (the visitor's pick), or null while none is picked. */
    public Channel.Department selectedDepartment;

    /** The department picked again, waiting for the form's fields to sync before it is taken. */
    public Channel.Department changedDepartment;

    /** The department and question whose form fields load once the fields are synced. */
    public Channel.Department syncDepartment;
    public String syncQuestion;

    /** Run once a department change is taken. */
    public Function0<Unit> departmentCallback;

    /** The mode the form asks in (a chat or a call, operators online or offline), the one of a changed department, and the modes taken so far. */
    public CallMode currentState;
    public CallMode departmentState;
    /**
     * The field is final, so the list itself stays shared and only its contents change.
     */
    public final ArrayList<CallMode> selectedStates = new ArrayList<>();

    /** The arguments the form's host gave it (whether it may close the host after a call, its chat and question). */
    public Bundle hostBundle;

    /** The context the form's notices show in, and the view they show over (null while the form shows none). */
    public Context activityContext;
    public View toastAnchor;

    /** The dialog the form shows (such as leaving the chat as missed), or null. */
    public android.app.Dialog dialog;

    /** The form's view model, which submits the form and starts or leaves its conversation. */
    public DorveNoFormViewModel dorveNoViewModel;

    /** The chat the form asks for: the kept chat of the arguments' "chid", or null while none is kept. */
    public SalesIQChat currentChat;

    /** The request of the form that waits for the view model's answer. */
    public PendingAction pendingAction = PendingAction.NONE;

    /** Whether the form waits for a request it made. */
    public boolean loading;

    /**
     * The order matters here: the view model and the chat are set before the observer starts
     * receiving events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // survives configuration changes.
        dorveNoViewModel = new ViewModelProvider(this).get(DorveNoFormViewModel.class);
        Bundle arguments = getArguments();
        hostBundle = arguments;
        // requireContext throws when the fragment is not attached; during onCreate it is attached.
        activityContext = requireContext();
        // Without arguments there is no chat id to look up, so currentChat stays null and the call
        // button does nothing.
        currentChat = arguments == null ? null : LiveChatUtil.getChat(arguments.getString("chid"));
        ChatFragmentObserver observer = new ChatFragmentObserver(this, 1);
        // Each event from getEvents is passed to the observer. Collection runs in the scope that
        // f0_2.k gives for this fragment, and launchIn returns at once without waiting.
        FlowKt.launchIn(FlowKt.onEach(dorveNoViewModel.getEvents(), (event, continuation) -> observer.invoke(event)), androidx.lifecycle.f0_2.k(this));
    }

    /** The form: its department field and its question input. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        // The form is built in code rather than inflated: a vertical column holding the department
        // field, then the question box.
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        TextInputLayout departmentLayout = new TextInputLayout(context);
        EditText departmentText = new EditText(context);
        departmentLayout.addView(departmentText);
        form.addView(departmentLayout);
        EditText question = new EditText(context);
        form.addView(question);
        // Each onCreateView replaces these fields with the new views, so references kept from an
        // earlier view go stale.
        suggestionClickListener = new SuggestionClickListener(departmentLayout, departmentText);
        binding = new FormBinding(question);
        toastAnchor = form;
        return form;
    }

    /** The mode of the form's chat or call while the department's operators are online, or offline. */
    public CallMode createState(boolean online) {
        // callActive is read on each call, so after onCallClicked the mode is resolved for a call.
        // online true passes false as the offline flag, and the third argument is always null
        // here.
        return ChatFormRepository.INSTANCE.resolveCallMode(callActive, !online, null);
    }

    /** The department field shows the department, which the form then asks. */
    public void bindDepartment(SuggestionClickListener field, Channel.Department department) {
        selectedDepartment = department;
        // Taking a department drops any pick still waiting in changedDepartment.
        changedDepartment = null;
        // The name is written only into the field passed in, which need not be
        // suggestionClickListener.
        field.inputEditText.setText(department.getName());
    }

    /** The department field shows the department the form asks (empty while none is picked). */
    public void refreshDepartmentView() {
        // Before onCreateView there is no field, so nothing happens.
        if (suggestionClickListener != null) {
            // setText(null) empties the field, because TextView treats null as empty text.
            suggestionClickListener.inputEditText.setText(selectedDepartment == null ? null : selectedDepartment.getName());
        }
    }

    /** Opens the chat screen on the chat, and the form goes. */
    public void openChat(SalesIQChat chat) {
        Intent intent = new Intent(requireContext(), ChatActivity.class);
        // A null chat still opens the screen, with a null "chid" extra.
        intent.putExtra("chid", chat == null ? null : chat.getChid());
        startActivity(intent);
        // The form is popped right after the activity is started.
        exitChat();
    }

    /** The form goes from its host: it is popped off the back stack, and its screen closes once none is left. */
    public void exitChat() {
        // popBackStackImmediate pops synchronously; it returns false on an empty stack, and that
        // result is ignored here.
        getParentFragmentManager().popBackStackImmediate();
    }

    /** The call the form asked for is over. */
    public void resetCall() {
        callActive = false;
    }

    /** Closes the dialog the form shows, if any. */
    public void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Clearing the reference after dismiss makes a second call do nothing.
            dialog = null;
        }
    }

    /** Marks the form as waiting for a request (or done waiting). */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** A new request replaces what the form still waited on: the consent asked for an earlier submit goes. */
    public void prepareRequest() {
        // Like any LiveData setValue, this must run on the main thread.
        presenter.consentRequest.setValue(null);
    }

    /**
     * The form's call button: submits the form's question (the arguments' "question") for the form's
     * chat as a call, through the view model.
     */
    public void onCallClicked() {
        // Without a kept chat the click is ignored, and callActive and loading stay as they were.
        if (currentChat == null) {
            return;
        }
        // callActive is set first, so createState calls made while the request runs resolve to a
        // call.
        callActive = true;
        setLoading(true);
        // Any consent still waiting from an earlier submit is dropped before the new submit.
        prepareRequest();
        // One timestamp serves as both the message id and its time: a click at 1234 ms gives the
        // id "1234" and the time 1234.
        long time = System.currentTimeMillis();
        // The question is null when there are no arguments or no "question" key.
        String question = getArguments() == null ? null : getArguments().getString("question");
        Message message = new Message(currentChat.getChid(), String.valueOf(time), question, Message.e_2.Sending, time);
        // No provided fields go with the question; the list is new and empty.
        dorveNoViewModel.submitDorveNo(requireContext(), currentChat, message, new ArrayList<>());
    }

    /**
     * Starts the chat this form asks for: the widget then counts the form's chat as started, and
     * the chat screen opens on it.
     */
    public void startConversation() {
        // The flag is set before the chat screen opens, so it is already in place when that screen
        // starts.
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
        // "chid" is put after the arguments are copied, so it overrides any "chid" they held.
        intent.putExtra("chid", "temp_chid");
        startActivity(intent);
    }

    /** The form is drawn again from the start: its screen is re-created with the same arguments. */
    public void refresh() {
        // recreate destroys and rebuilds the activity, and the restored fragment gets its saved
        // arguments back.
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
        // Posting to the main looper lets this be called from any thread; the refresh runs after
        // the current main-thread work.
        mainHandler.post(new app.dispatch5.Runnable2(8, this, items));
    }
}
