/*
 * Holds the resume state of addFormMessage on a ChatViewModel. When resumed, it stores the
 * incoming value in result, sets the sign bit of label and calls addFormMessage again with itself.
 */
package app.chat.messages2;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import kotlin.jvm.functions.Function0;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class AddFormMessageContinuation extends ContinuationImpl {
    /**
     * chat, savedAction and savedModel are neither read nor written inside this class;
     * addFormMessage fills them.
     */
    public SalesIQChat chat;
    public Function0 savedAction;
    public Object result;
    public int label;
    public ChatViewModel savedModel;
    public final ChatViewModel viewModel;

    public AddFormMessageContinuation(ChatViewModel chatViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.addFormMessage(null, null, false, null, this);
    }
}
